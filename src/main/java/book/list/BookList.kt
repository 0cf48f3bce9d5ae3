/*
 * Nests the callback interface through which a row reports taps, long presses and cancel clicks to
 * whatever shows the list; it holds no state.
 */
package book.list

import jp.co.talvaza.activity.data.book.entity.BookWithDownload

/** The My books list's rows. */
interface BookList {
    /** What a list row reports: a tap, a long press and the cancel icon of a running download. */
    interface BookListCallback {
        fun onBookItemTap(book: BookWithDownload)

        fun onBookItemLongClick(book: BookWithDownload): Boolean

        fun onDownloadCancelClicked(download: BookWithDownload)
    }
}
