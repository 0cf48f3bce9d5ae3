package jp.co.talvaza.activity.data.search_result.response

import jp.co.talvaza.activity.data.book.entity.BookWithDownload
import jp.co.talvaza.activity.ui.search_result.model.SearchResultWordUiModel

/**
 * Keeps list order and size, one UI model per book.
 */
fun List<BookWithDownload>.toSearchResultWordUiModel(): List<SearchResultWordUiModel> {
    return this.map { bookWithDownloads ->
        SearchResultWordUiModel(
            book = bookWithDownloads
        )
    }
}
