/*
 * Links between shelves and books: bulk insert and delete of references, blocking reads of them,
 * and Flows of shelves joined with their books.
 */
package app.bookshelf.dao

import jp.co.talvaza.activity.data.book_shelf.entity.BookShelfBookRef
import jp.co.talvaza.activity.data.book_shelf.entity.BookShelfWithBooks
import kotlinx.coroutines.flow.Flow

interface BookShelfBookRefDao {
    /** Removes every book reference. */
    suspend fun deleteAll()

    /** Every shelf with its books, newest shelf first. */
    fun observeAll(): Flow<List<BookShelfWithBooks>>

    /**
     * Emits null when no shelf has this id.
     */
    fun observeShelfBooks(shelfId: Int): Flow<BookShelfWithBooks?>

    /** Every reference, ordered by position. */
    fun getAll(): List<BookShelfBookRef>

    /**
     * Blocking read of one shelf's references.
     */
    fun getBookRefsByShelfId(shelfId: Int): List<BookShelfBookRef>

    /** Returns one id per reference, in list order. */
    suspend fun insertAllAndReturnIds(refs: List<BookShelfBookRef>): List<Long>
}
