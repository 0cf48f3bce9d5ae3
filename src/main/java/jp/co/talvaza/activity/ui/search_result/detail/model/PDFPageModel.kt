/*
 * Pairs a book with a page number as a plain value holder.
 */
package jp.co.talvaza.activity.ui.search_result.detail.model

import jp.co.talvaza.activity.data.book.entity.BookWithDownload

data class PDFPageModel(
    val book: BookWithDownload,
    val pageNum: Int
)
