package app.book.repository

import app.book.dao.BookDao
import app.book.dao.BookDownloadDao
import app.book.dao.BookMemoDao
import app.book.dao.BookSettingDao
import app.book.dao.BookmarkDao
import app.book.dao.CoverDao
import app.data.download.DownloadDao
import com.google.android.gms.internal.measurement.v3_2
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
import kotlinx.coroutines.withContext

class BookRepositoryImpl(
    private val database: BookApi?,
    private val bookDao: BookDao,
    private val bookDownloadRefDao: BookDownloadDao,
    private val downloadDao: DownloadDao,
    private val bookSettingDao: BookSettingDao,
    private val bookMemoDao: BookMemoDao,
    private val bookBookmarkDao: BookmarkDao,
    private val bookCoverDao: CoverDao,
) : BookRepository {

    /**
     * Every method that goes through withContext runs its DAO calls on the IO pool rather than the
     * caller's thread.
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
        withContext(dispatcher) {
            // Reading position is stored in two places: view state in the setting row, and page
            // and page count on the download row.
            bookSettingDao.insert(
                BookSetting(
                    book.id,
                    progress,
                    scrollX,
                    scrollY,
                    zoom,
                    rotate,
                    lock,
                    spread,
                    orientation,
                )
            )
            downloadDao.updatePage(book.id, position, totalPage)
        }
    }

    override suspend fun updateBookSetting(entity: BookSetting) =
        withContext(dispatcher) {
            bookSettingDao.insert(entity)
        }

    override suspend fun updateBookMemo(memo: BookMemo) =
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

    override suspend fun deleteBookmarks(bookId: String) {
        withContext(dispatcher) {
            bookBookmarkDao.deleteByBookId(bookId)
        }
    }

    override suspend fun deleteBookCover(bookId: String) {
        withContext(dispatcher) {
            bookCoverDao.deleteById(bookId)
        }
    }

    override suspend fun updateBook(book: Book) {
        withContext(dispatcher) {
            bookDao.update(book)
        }
    }

    override suspend fun fetchBooks(token: Token, offset: Int?) =
        withContext(dispatcher) {
            // With no database this returns null instead of a result, and callers must handle
            // that.
            database?.fetchBooks(token, offset)
        }

    override suspend fun fetchBookUpdates(token: Token, offset: Int?) =
        withContext(dispatcher) {
            database?.fetchBookUpdates(token, offset)
        }

    override suspend fun addExtraBook(
        book: Book,
        fileName: String,
        page: Int,
        pageCount: Int,
        memo: String,
        bookmarks: String,
    ) {
        withContext(dispatcher) {
            // The book row goes in first, then a ref pointing the book id at a download with the
            // same id, then the download itself, so the three rows share book.id as their key.
            bookDao.insert(book)
            bookDownloadRefDao.insert(BookDownloadRef(book.id, book.id))
            // The download is recorded as already COMPLETED with the given page and page count, so
            // the book counts as local from the start.
            val download = Download(
                book.id,
                fileName,
                Download.DownloadState.COMPLETED,
                v3_2.r(LocalDateTime.now(Clock.tickSeconds(ZoneId.systemDefault()))),
                page,
                pageCount,
            )
            downloadDao.insert(download)
            // An empty memo string means no memo, so no memo row is written.
            if (memo != "") {
                updateBookMemo(
                    BookMemo(book.id, memo, LocalDateTime.now(Clock.tickSeconds(ZoneId.systemDefault())))
                )
            }
            // Bookmarks arrive as a comma separated list of page numbers
            bookmarks.split(",").map {
                if (it != "") {
                    addBookmark(BookBookmark(book.id, it.toInt()))
                }
            }
        }
    }

    override suspend fun markAsReading(bookId: String, page: Int, totalPage: Int) {
        // Clock.tickSeconds drops sub-second precision, so stored read times are whole seconds in
        // the system zone. Unlike most methods here, this runs on the caller's dispatcher.
        bookDao.updateLastReadAt(bookId, LocalDateTime.now(Clock.tickSeconds(ZoneId.systemDefault())))
        downloadDao.updatePage(bookId, page, totalPage)
    }

    override suspend fun delExtraBook(id: String) {
        // Download rows go first, then the refs that point at them, then the book row is updated
        // by id, and last its reading settings.
        downloadDao.deleteDownload(id)
        bookDownloadRefDao.deleteDownloadsByBookId(id)
        bookDao.updateById(id)
        bookSettingDao.deleteById(id)
    }

    override fun observeDownloadedBooks(): Flow<List<BookWithDownload>> =
        bookDownloadRefDao.observeAllDownloads()

    override fun observeBooks(): Flow<List<BookWithDownload>> =
        bookDownloadRefDao.observeBooks()

    override fun observeSortedBooks(): Flow<List<BookWithDownload>> =
        bookDownloadRefDao.observeSortedBooks()

    override fun observeFilteredBooks(): Flow<List<BookWithDownload>> =
        bookDownloadRefDao.observeFilteredBooks()

    override fun observeBooksByType(type: Int) =
        bookDownloadRefDao.observeByType(type)

    override fun findBooksByFileName(fileName: String): Flow<List<BookWithDownload>> =
        bookDownloadRefDao.findByFileName(fileName)

    override fun observeBook(bookId: String): Flow<BookWithDownload> =
        bookDownloadRefDao.observeByBookId(bookId)

    override fun searchBooks(searchWord: String): Flow<List<BookWithDownload>> =
        bookDownloadRefDao.search(searchWord)

    /**
     * This is not a suspend function, so it runs the delete on the calling thread.
     */
    override fun deleteAllBooks() {
        bookDao.deleteAll()
    }

    /**
     * Every entry in the download queue gets a fresh empty setting whose only changed field is a
     * LEFT_TO_RIGHT cover orientation.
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

    override suspend fun countDownloadedBooks(): Int =
        bookDao.countEntries()

    override suspend fun countBooks(): Int =
        bookDao.countBooks()

    override suspend fun countDownloads(): Int =
        bookDao.countRecords()

    override suspend fun reversesCoverOrientation() =
        withContext(dispatcher) {
            // The swap is done entirely by the DAO; this method adds only the IO dispatcher.
            bookSettingDao.swapCoverOrientations()
        }

    override suspend fun updateBookCover(entity: BookCover) =
        withContext(dispatcher) {
            bookCoverDao.insert(entity)
        }

    // Values below 0.01 count as zero; the result never exceeds 1
    private fun clampRatio(ratio: Float): Float =
        if (0.01f > ratio) {
            // For example, 0.005 becomes 0, 0.5 stays 0.5 and 1.3 becomes 1.
            0f
        } else {
            min(1f, ratio)
        }
}
