package jp.co.talvaza.activity.ui.search_result.model

import android.os.Parcelable
import androidx.annotation.ColorRes
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.book.entity.Book
import jp.co.talvaza.activity.data.book.entity.BookWithDownload
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchResultWordUiModel(
    var book: BookWithDownload,
    var pageCount: String = "",
    var body: String = "",
    var isDownloadInitialized: Boolean = false,
    @ColorRes
    var highlightColorRes: Int = R.color.green_8EB740
) : SearchResultUiModel(book), Parcelable {

    companion object {
        /**
         * Placeholder built from an empty book with no download.
         */
        fun createEmpty() = SearchResultWordUiModel(
            book = BookWithDownload(
                Book.createEmpty(),
                null
            )
        )
    }

}
