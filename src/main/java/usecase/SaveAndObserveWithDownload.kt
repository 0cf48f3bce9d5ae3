/*
 * Inserts a book and returns a stream that observes that same book with its download data.
 */
package usecase

import app.book.repository.BookRepository
import app.book.repository.BookRepositoryImpl
import jp.co.talvaza.activity.data.book.entity.Book
import jp.co.talvaza.activity.data.book.entity.BookWithDownload
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

class SaveAndObserveWithDownload(
    store: BookRepositoryImpl
) {
    private val store: BookRepository = store

    suspend operator fun invoke(book: Book): Flow<BookWithDownload> {
        // The insert finishes before observing starts.
        this.store.insertBook(book)

        val stream = this.store.observeBook(book.id)
        // Errors from the stream are swallowed
        return stream.catch {  }
    }
}
