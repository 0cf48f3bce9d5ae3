/*
 * Deletes the stored data for a book by id: the book, its records and its setting through one
 * repository, then its download entry through the other, in that order.
 */
package usecase

import app.book.repository.BookRepository
import app.book.repository.BookRepositoryImpl
import app.download.DownloadRepository
import app.download.DownloadRepositoryImpl

class DeleteLocalBook(
    localBooks: DownloadRepositoryImpl,
    downloads: BookRepositoryImpl
) {
    private val localBooks: DownloadRepository = localBooks
    private val downloads: BookRepository = downloads

    /**
     * Each step is a separate suspend call, so a failure partway through leaves the later steps
     * undone.
     */
    suspend operator fun invoke(id: String) {
        this.downloads.findBookSetting(id)

        this.downloads.deleteBook(id)
        this.downloads.deleteBookRecords(id)
        this.downloads.deleteBookSetting(id)
        this.localBooks.removeDownload(id)
    }
}
