/*
 * Builds a flow of one shelf and its books for the shelf type that the shelf preferences report
 * when execute runs. The type is read once per call, so the returned flow stays on that shelf even
 * if the preference changes later. For the two built-in types, a repository flow of book lists is
 * wrapped in a small Flow class whose collector turns each list into a shelf carrying a localized
 * name and a book count. Any other type is observed by its id, and null emissions are dropped.
 */
package usecase.bookshelf

import android.app.Application
import android.content.Context
import app.book.repository.BookRepository
import app.book.repository.BookRepositoryImpl
import app.bookshelf.sync.BookShelfRepository
import app.bookshelf.sync.BookShelfRepositoryImpl
import app.ext.createLocaleConfiguredContext
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.book.entity.BookWithDownload
import jp.co.talvaza.activity.data.book_shelf.entity.BookShelf
import jp.co.talvaza.activity.data.book_shelf.entity.BookShelfType
import jp.co.talvaza.activity.data.book_shelf.entity.BookShelfWithBooks
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull

class ObserveCurrentBookShelf(
    private val application: Application,
    bookRepository: BookRepositoryImpl,
    shelfPreferences: BookShelfRepositoryImpl,
) {

    /**
     * The concrete implementations are held under their interface types, so the rest of the class
     * uses only the interface methods.
     */
    private val bookRepository: BookRepository = bookRepository
    private val shelfPreferences: BookShelfRepository = shelfPreferences

    fun execute(): Flow<BookShelfWithBooks> {
        // The context is built once here and captured by the wrapper flows, so shelf names use the
        // locale in effect when execute was called.
        val context: Context = application.createLocaleConfiguredContext()
        val type = shelfPreferences.getBookShelfType()
        return when (type) {
            // The all-books shelf reads observeLibraryBooks, while the recently-read shelf reads
            // observeAllBooks.
            BookShelfType.ALL -> AllBookShelfFlow(
                flow = bookRepository.observeLibraryBooks(),
                context = context
            )

            BookShelfType.RECENTLY_READ -> RecentlyReadBookShelfFlow(
                flow = bookRepository.observeAllBooks(),
                context = context
            )

            // Any other shelf is observed by its id.
            else -> shelfPreferences.observeBookShelf(type.id).filterNotNull()
        }
    }

    /**
     * This flow is cold: each collect call starts a fresh collection of the upstream flow.
     */
    private class AllBookShelfFlow(
        private val flow: Flow<List<BookWithDownload>>,
        private val context: Context,
    ) : Flow<BookShelfWithBooks> {

        override suspend fun collect(collector: FlowCollector<BookShelfWithBooks>) {
            // Each upstream emission reaches the downstream collector in the same coroutine, and
            // emit suspends until downstream has handled it.
            flow.collect(collector = AllBookShelfCollector(collector = collector, context = context))
        }

        private class AllBookShelfCollector(
            private val collector: FlowCollector<BookShelfWithBooks>,
            private val context: Context,
        ) : FlowCollector<List<BookWithDownload>> {
            /**
             * The count is taken from the emitted list, so a list of 3 books yields booksCount 3
             * and a new mutable copy of those 3 books.
             */
            override suspend fun emit(value: List<BookWithDownload>) {
                collector.emit(
                    BookShelfWithBooks(
                        bookShelf = BookShelf.createBookShelfForAll(
                            name = context.getString(R.string.book_shelf_list_all),
                            booksCount = value.size
                        ), books = value.toMutableList()
                    )
                )
            }
        }
    }

    private class RecentlyReadBookShelfFlow(
        private val flow: Flow<List<BookWithDownload>>,
        private val context: Context,
    ) : Flow<BookShelfWithBooks> {

        override suspend fun collect(collector: FlowCollector<BookShelfWithBooks>) {
            flow.collect(collector = RecentlyReadBookShelfCollector(collector = collector, context = context))
        }

        private class RecentlyReadBookShelfCollector(
            private val collector: FlowCollector<BookShelfWithBooks>,
            private val context: Context,
        ) : FlowCollector<List<BookWithDownload>> {
            /**
             * Works like the all-books collector but uses the recently-read factory and name
             * string.
             */
            override suspend fun emit(value: List<BookWithDownload>) {
                collector.emit(
                    BookShelfWithBooks(
                        bookShelf = BookShelf.createBookShelfForRecentlyRead(
                            name = context.getString(R.string.book_shelf_list_recently),
                            booksCount = value.size
                        ), books = value.toMutableList()
                    )
                )
            }
        }
    }
}
