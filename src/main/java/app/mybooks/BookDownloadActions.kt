/*
 * Two calls a row makes, each with the book and its download record.
 */
package app.mybooks

import jp.co.talvaza.activity.data.book.entity.BookWithDownload

/** Starting and cancelling one book's download, as the search results screen asks for them. */
interface BookDownloadActions {
    fun requestDownload(book: BookWithDownload)
    fun cancelDownload(book: BookWithDownload)
}
