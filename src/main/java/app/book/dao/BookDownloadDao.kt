/*
 * Queries over books joined with their download and related rows: single lookups return one
 * BookWithDownload or null, list reads return plain lists, and every observe method gives a Flow.
 * insertDownloadRef and deleteDownloadsByBookId add and remove the reference that puts a book in
 * the download queue.
 */
package app.book.dao

import jp.co.talvaza.activity.data.book.entity.BookDownloadRef
import jp.co.talvaza.activity.data.book.entity.BookWithDownload
import kotlinx.coroutines.flow.Flow

/**
 * Books joined with their download, setting, memo, cover and bookmarks. The list queries keep
 * only the visible books: those with a download reference or owned by the first user.
 */
interface BookDownloadDao {
    suspend fun deleteDownloadsByBookId(bookId: String)

    /**
     * Gives the row id of the inserted reference.
     */
    suspend fun insertDownloadRef(ref: BookDownloadRef): Long

    /**
     * Blocking lookup; null when no book has this id.
     */
    fun getBookWithDownload(id: String): BookWithDownload?

    /** Books that have a download reference and no stored setting yet. */
    fun getDownloadQueue(): List<BookWithDownload>

    fun observeByApiFilename(apiFilename: String): Flow<List<BookWithDownload>>

    fun observeBookWithDownload(id: String): Flow<BookWithDownload?>

    fun observeAllDownloads(): Flow<List<BookWithDownload>>

    /** Books with a memo, newest memo first. */
    fun observeBooksWithMemo(): Flow<List<BookWithDownload>>

    /** All visible books, newest registration first. */
    fun observeAllBooks(): Flow<List<BookWithDownload>>

    fun observeRecentBooksWithImage(limit: Int): Flow<List<BookWithDownload>>

    /** Books read within the last 7 days, last read first. */
    fun observeBooksWithDownload(): Flow<List<BookWithDownload>>

    /** Books whose file name matches the LIKE pattern. */
    fun observeSearchBooks(pattern: String): Flow<List<BookWithDownload>>
}
