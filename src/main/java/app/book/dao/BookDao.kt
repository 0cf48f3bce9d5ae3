package app.book.dao

import java.time.LocalDateTime
import jp.co.talvaza.activity.data.book.entity.Book
import kotlinx.coroutines.flow.Flow

/**
 * Book access. The suspend methods run on Room's executors; exists and deleteAll block the thread
 * that calls them.
 */
interface BookDao {
    /** Inserts the book unless one with its id is already stored; gives the row id, or -1. */
    suspend fun insertBook(book: Book): Long

    /** Inserts or replaces every book, giving one row id per book in list order. */
    suspend fun insertBooks(books: List<Book>): List<Long>

    suspend fun updateLastReadAt(id: String, lastReadAt: LocalDateTime)

    suspend fun deleteBook(id: String)

    fun observeBook(id: String): Flow<Book?>

    fun exists(id: String): Boolean

    suspend fun deleteBooks(books: List<Book>)

    fun deleteAll()

    /** Highest and lowest queueId and bookId of the first user's books; null when there are none. */
    suspend fun getMaxQueueId(): Int?

    suspend fun getMinQueueId(): Int?

    suspend fun getMaxBookId(): Int?

    suspend fun getMinBookId(): Int?

    /** Number of the first user's books. */
    suspend fun countBooks(): Int?

    /** Number of downloads whose file is saved (state completed). */
    suspend fun countEntries(): Int

    /** Number of downloads, in any state. */
    suspend fun countRecords(): Int
}
