/*
 * Wraps a book as a title search result; all display values come from the base model.
 */
package jp.co.talvaza.activity.ui.search_result.model

import jp.co.talvaza.activity.data.book.entity.BookWithDownload

class SearchResultTitleUiModel(val book: BookWithDownload) : SearchResultUiModel(book)
