/*
 * Serves book shelves from local DAOs and re-sorts each shelf's books into the order of its book
 * reference rows before emitting. Both observing flows re-read the references on every DAO
 * emission and run that work on the IO dispatcher. Preferences hold the shelf type and last shelf
 * id.
 */
package app.bookshelf.sync

import app.bookshelf.dao.BookShelfBookRefDao
import app.bookshelf.dao.BookShelfDao
import timber.log.Timber
import jp.co.talvaza.activity.data.book_shelf.entity.BookShelfBookRef
import jp.co.talvaza.activity.data.book_shelf.entity.BookShelfPref
import jp.co.talvaza.activity.data.book_shelf.entity.BookShelfType
import jp.co.talvaza.activity.data.book_shelf.entity.BookShelfWithBooks
import jp.co.talvaza.activity.data.token.entity.Token
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Book shelf repository implementation
 */
class BookShelfRepositoryImpl(
    val api: BookShelfApi,
    val bookShelfDao: BookShelfDao,
    val bookShelfBookRefDao: BookShelfBookRefDao,
    private val pref: BookShelfPref,
) : BookShelfRepository {
    override fun getBookShelfType(): BookShelfType = pref.fetch()

    override fun setLastBookShelfId(id: Int) {
        pref.saveLastBookShelf(id) // Store last book shelf id
    }

    override suspend fun deleteAll() {
        // Any failure is logged and swallowed, and a throw from an earlier step skips the later
        // deletions and the preference clear.
        try {
            bookShelfDao.deleteAll()
            bookShelfBookRefDao.deleteAll()

            pref.clear()
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }

    /**
     * Support order attach by books
     */
    private fun attachBooks(
        books: BookShelfWithBooks,
        list: List<BookShelfBookRef>
    ) = run {
        // Maps each bookId to its position in the reference list, e.g. ids [7,3,5] give
        // {7:0,3:1,5:2}; a repeated id keeps its last position.
        val idxMap = list
            .map { it.bookId }
            .withIndex()
            .associate { it.value to it.index }

        // Books with no reference get a null key and sort first, and the sort is stable, so ties
        // keep DAO order; with the map above, books [5,7,3] become [7,3,5].
        val sortedBooks = books.books.sortedBy { idxMap[it.book.bookId] }.toMutableList()
        sortedBooks
    }

    override fun getAll(): Flow<List<BookShelfWithBooks>> = flow {
        // Every emission re-reads all references, and shelves without any keep DAO order.
        bookShelfBookRefDao.observeAll().map { booksDatas ->
            val refList = bookShelfBookRefDao.getAll()

            // build map
            val refMap = refList.groupBy { it.bookShelfId }
            booksDatas.map { books ->
                if (refMap.containsKey(books.bookShelf.id)) {
                    refMap[books.bookShelf.id]?.let {
                        // Replaces the list on the emitted object itself.
                        books.books = attachBooks(books, it)
                    }
                }

                books
            }
        }
        .flowOn(Dispatchers.IO)
        .collect {
            emit(it)
        }
    }

    override fun observeBookShelf(bookShelfId: Int): Flow<BookShelfWithBooks?> = flow {
        bookShelfBookRefDao
            .observeShelfBooks(bookShelfId)
            .map { books ->
                books?.apply {
                    val refList = bookShelfBookRefDao.getBookRefsByShelfId(bookShelfId)

                    // build map
                    val refMap = refList.groupBy { it.bookShelfId }
                    if (refMap.containsKey(bookShelfId)) {
                        refMap[bookShelfId]?.let {
                            this.books = attachBooks(books = this, list = it)
                        }
                    }
                 }
            }
            .flowOn(Dispatchers.IO)
            .collect {
                // A missing shelf arrives as null and is dropped here, so collectors receive
                // nothing rather than null.
                if (it != null) {
                    emit(it)
                }
            }
    }

    override suspend fun refresh(token: Token) {

        // The caller suspends until the sync on the IO dispatcher finishes.
        withContext(Dispatchers.IO) {
            syncBookShelves(
                token = token,
            )
        }
    }
}
