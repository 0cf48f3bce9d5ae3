/*
 * Builds the navigation request that opens the PDF reader from the body-search detail; the private
 * constructor leaves the companion factory as the only way to create one.
 */
package jp.co.talvaza.activity.ui.search_result.detail

import android.os.Bundle
import androidx.navigation.NavDirections
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.book.entity.BookWithDownload

/**
 * Navigation actions leaving the body-search detail (what Safe Args generates for its graph node).
 */
class SearchResultBodyDetailFragmentDirections private constructor() {
    /** Opens the PDF reader on [book] at page [pageNum]. */
    data class ActionPdfOpen(private val book: BookWithDownload, private val pageNum: Int) : NavDirections {
        override fun getActionId(): Int = R.id.action_pdf_open

        /**
         * The keys book and pageNum are the names the receiving destination reads; the book goes
         * in as a Parcelable. As a data class, two requests for the same book and page are equal.
         */
        override fun getArguments(): Bundle = Bundle().apply {
            putParcelable("book", book)
            putInt("pageNum", pageNum)
        }
    }

    companion object {
        fun actionPdfOpen(book: BookWithDownload, pageNum: Int): NavDirections = ActionPdfOpen(book, pageNum)
    }
}
