/*
 * Implements BookRepository by handing each operation to one of several DAOs, moving many of the
 * suspend calls onto the IO dispatcher with withContext. Rows for books, download refs, downloads,
 * settings, memos, bookmarks and covers are keyed by book id, and the write methods keep them in
 * step. For example, the longer updateBook writes the book, then a ref, a completed download row,
 * an optional memo and its bookmarks. The observe methods return the DAO flows unchanged, except
 * observeBook, which drops null emissions. Deletions work per book id across tables, in an order
 * fixed inside each method.
 */
package app.book.repository

import app.book.dao.BookDao
import app.book.dao.BookDownloadDao
import app.book.dao.BookMemoDao
import app.book.dao.BookSettingDao
import app.book.dao.BookmarkDao
import app.book.dao.CoverDao
import app.data.download.DownloadDao
import converter.DateTimeConverter
import java.time.Clock
import java.time.LocalDateTime
import java.time.ZoneId
import jp.co.talvaza.activity.data.book.entity.Book
import jp.co.talvaza.activity.data.book.entity.BookBookmark
import jp.co.talvaza.activity.data.book.entity.BookCover
import jp.co.talvaza.activity.data.book.entity.BookDownloadRef
import jp.co.talvaza.activity.data.book.entity.BookMemo
import jp.co.talvaza.activity.data.book.entity.BookSetting
import jp.co.talvaza.activity.data.book.entity.BookWithDownload
import jp.co.talvaza.activity.data.download.entity.Download
import jp.co.talvaza.activity.data.token.entity.Token
import kotlin.math.min
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.withContext

/**
 * Keeps no state of its own beyond the dispatcher, so every call reads or writes through the DAOs
 * passed to the constructor.
 */
class BookRepositoryImpl(
    val database: BooksApi,
    val bookDao: BookDao,
    private val bookDownloadRefDao: BookDownloadDao,
    private val downloadDao: DownloadDao,
    private val bookSettingDao: BookSettingDao,
    private val bookMemoDao: BookMemoDao,
    private val bookBookmarkDao: BookmarkDao,
    val bookCoverDao: CoverDao,
) : BookRepository {

    /**
     * Every withContext block below switches to this pool. Methods without withContext, such as
     * updateBookPosition and the count queries, run on whatever context the caller uses.
     */
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun saveBookProgress(
        book: Book,
        position: Int,
        totalPage: Int,
        progress: Int,
        scrollX: Int,
        scrollY: Int,
        zoom: Int,
        rotate: Int,
        lock: Int,
        spread: Int,
        orientation: Int,
    ) {
        // The eleven values are the imported book's reading settings, turned into its setting row.
        addExtraBookSetting(position, totalPage, progress, scrollX, scrollY, zoom, rotate, lock, spread, book, orientation)
    }

    override suspend fun updateBookSetting(entity: BookSetting) =
        withContext(dispatcher) {
            bookSettingDao.insert(entity)
        }

    override suspend fun saveBookMemo(memo: BookMemo) =
        withContext(dispatcher) { bookMemoDao.insert(memo) }

    override suspend fun deleteBookMemo(bookId: String) =
        withContext(dispatcher) { bookMemoDao.deleteById(bookId) }

    override suspend fun addBookmark(bookmark: BookBookmark) =
        withContext(dispatcher) { bookBookmarkDao.insert(bookmark) }

    override suspend fun removeBookmark(bookmark: BookBookmark) {
        withContext(dispatcher) {
            bookBookmarkDao.delete(bookmark)
        }
    }

    override suspend fun deleteBookSetting(bookId: String) {
        withContext(dispatcher) {
            bookSettingDao.deleteById(bookId)
        }
    }

    /**
     * Each of the three calls switches to the IO pool on its own and runs in sequence. An
     * exception in one stops the calls after it.
     */
    override suspend fun deleteBookRecords(bookId: String) {
        deleteBookMemo(bookId)
        removeAllBookmarkInBook(bookId)
        deleteBookCover(bookId)
    }

    override suspend fun removeAllBookmarkInBook(bookId: String) {
        withContext(dispatcher) {
            bookBookmarkDao.deleteByBook(bookId)
        }
    }

    override suspend fun deleteBookCover(bookId: String) {
        withContext(dispatcher) {
            bookCoverDao.deleteByBook(bookId)
        }
    }

    /**
     * Reuses the list insert, passing a one-element list.
     */
    suspend fun updateBook(book: Book) {
        withContext(dispatcher) {
            bookDao.insertBooks(listOf(book))
        }
    }

    /**
     * The returned Long comes straight from saveBook.
     */
    override suspend fun insertBook(book: Book): Long = saveBook(book)

    /**
     * Reads the setting through the book-with-download lookup rather than the setting DAO. The
     * result is null when that lookup finds no row.
     */
    override suspend fun findBookSetting(bookId: String): BookSetting? =
        withContext(dispatcher) { bookDownloadRefDao.getBookWithDownload(bookId)?.getSetting() }

    /**
     * Both token methods hand the token and the optional offset to a sync routine on the IO pool.
     * This one syncs existing books, and insertToken syncs new ones.
     */
    override suspend fun updateToken(token: Token, offset: Int?) =
        withContext(dispatcher) {
            syncBooks(token, offset)
        }

    override suspend fun insertToken(token: Token, offset: Int?) =
        withContext(dispatcher) {
            syncNewBooks(token, offset)
        }

    override suspend fun updateBook(
        book: Book,
        fileName: String,
        page: Int,
        pageCount: Int,
        memo: String,
        bookmarks: String,
    ) {
        // Runs the book insert, ref, download, memo and bookmark writes one after another. Nested
        // withContext calls in saveBookMemo and addBookmark stay on the same pool.
        withContext(dispatcher) {
            bookDao.insertBook(book)
            // The ref uses the book id on both sides, and the download row below takes the same
            // id, so the three rows join on one key.
            bookDownloadRefDao.insertDownloadRef(BookDownloadRef(book.id, book.id))
            // The timestamp is truncated to whole seconds in the system zone, then stored as the
            // converter's database string.
            val download = Download(
                book.id,
                fileName,
                Download.DownloadState.COMPLETED,
                DateTimeConverter.toDbString(LocalDateTime.now(Clock.tickSeconds(ZoneId.systemDefault()))),
                page,
                pageCount,
            )
            downloadDao.insert(download)
            // An empty memo writes no memo row, so any memo already stored is left as it was.
            if (memo != "") {
                saveBookMemo(
                    BookMemo(book.id, memo, LocalDateTime.now(Clock.tickSeconds(ZoneId.systemDefault())))
                )
            }
            // Bookmarks arrive as a comma separated list of page numbers
            bookmarks.split(",").map {
                // Empty pieces are skipped, so "3,10," adds bookmarks for pages 3 and 10, and an
                // empty string adds none. A non-numeric piece makes toInt throw
                // NumberFormatException, which stops the bookmarks after it.
                if (it != "") {
                    addBookmark(BookBookmark(book.id, it.toInt()))
                }
            }
        }
    }

    /**
     * The last-read time is truncated to whole seconds. The page and total page count are written
     * to the download row that shares the book id.
     */
    override suspend fun updateBookPosition(bookId: String, page: Int, totalPage: Int) {
        bookDao.updateLastReadAt(bookId, LocalDateTime.now(Clock.tickSeconds(ZoneId.systemDefault())))
        downloadDao.updatePage(bookId, page, totalPage)
    }

    override suspend fun deleteBook(id: String) = withContext(dispatcher) {
        // Download rows go first, then the refs that point at them, then the book row is deleted
        // by id, and last its reading settings.
        downloadDao.deleteDownload(id)
        bookDownloadRefDao.deleteDownloadsByBookId(id)
        bookDao.deleteBook(id)
        bookSettingDao.deleteById(id)
    }

    override fun observeDownloadedBooks(): Flow<List<BookWithDownload>> =
        bookDownloadRefDao.observeAllDownloads()

    // The recently read books (read within the last 7 days); the "Recently read" shelf.
    override fun observeAllBooks(): Flow<List<BookWithDownload>> =
        bookDownloadRefDao.observeBooksWithDownload()

    override fun observeFavoriteBooks(): Flow<List<BookWithDownload>> =
        bookDownloadRefDao.observeBooksWithMemo()

    // Every visible book, newest registration first; the "All" shelf.
    override fun observeLibraryBooks(): Flow<List<BookWithDownload>> =
        bookDownloadRefDao.observeAllBooks()

    override fun observeRecentBooks(type: Int) =
        bookDownloadRefDao.observeRecentBooksWithImage(type)

    override fun observeBooksByAuthor(fileName: String): Flow<List<BookWithDownload>> =
        bookDownloadRefDao.observeByApiFilename(fileName)

    /**
     * filterNotNull holds back emissions while no row exists for the id, so collectors wait
     * instead of receiving null.
     */
    override fun observeBook(bookId: String): Flow<BookWithDownload> =
        bookDownloadRefDao.observeBookWithDownload(bookId).filterNotNull()

    override fun observeBooksByQuery(searchWord: String): Flow<List<BookWithDownload>> =
        bookDownloadRefDao.observeSearchBooks(searchWord)

    /**
     * Nothing to release: the DAOs belong to the database, which outlives this repository.
     */
    override fun release() {
    }

    /**
     * Every book row is removed, on the IO pool.
     */
    override suspend fun deleteAllBooks() {
        withContext(dispatcher) {
            bookDao.deleteAll()
        }
    }

    /**
     * Every entry from the download queue gets a new empty setting for its id with
     * coverOrientation set to LEFT_TO_RIGHT, inserted one at a time.
     */
    override suspend fun reversesNoSettingCoverOrientation() =
        withContext(dispatcher) {
            val downloads = bookDownloadRefDao.getDownloadQueue()
            downloads.forEach {
                bookSettingDao.insert(
                    BookSetting.emptySetting(it.id).apply {
                        this.coverOrientation =
                            BookSetting.CoverOrientation.LEFT_TO_RIGHT
                    },
                )
            }
        }

    /**
     * The three counts and the max id query call the DAO directly, without switching dispatchers.
     */
    override suspend fun countDownloadedBooks(): Int =
        bookDao.countEntries()

    override suspend fun countBooks(): Int? =
        bookDao.countBooks()

    override suspend fun countDownloads(): Int =
        bookDao.countRecords()

    override suspend fun getMaxBookId(): Int? =
        bookDao.getMaxBookId()

    /**
     * Hands off to swapCoverOrientations on the setting table, on the IO pool. No download row is
     * touched here.
     */
    override suspend fun clearAllDownloads() =
        withContext(dispatcher) {
            bookSettingDao.swapCoverOrientations()
        }

    override suspend fun updateBookCover(entity: BookCover) =
        withContext(dispatcher) {
            bookCoverDao.insert(entity)
        }

    // Values below 0.01 count as zero; the result never exceeds 1
    internal fun clampFraction(ratio: Float): Float =
        if (0.01f > ratio) {
            0f
        } else {
            min(1f, ratio)
        }
}
