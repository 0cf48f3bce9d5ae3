/*
 * Opens the real AppDatabase file under Robolectric and checks the DAO queries the app depends on:
 * the thumbnail migration, which books each list shows, the rows joined to a book, jump-history
 * trimming, shelf ordering, search history and the single stored user. Top-level helpers build
 * books and read a Flow's first value, and each database is closed after its test.
 */
package jp.co.talvaza.activity.data

import android.app.Application
import androidx.room.Room
import app.book.dao.JumpPositionDao
import app.data.migration.Migrations
import java.time.LocalDateTime
import jp.co.talvaza.activity.data.book.entity.Book
import jp.co.talvaza.activity.data.book.entity.BookBookmark
import jp.co.talvaza.activity.data.book.entity.BookCover
import jp.co.talvaza.activity.data.book.entity.BookDownloadRef
import jp.co.talvaza.activity.data.book.entity.BookMemo
import jp.co.talvaza.activity.data.book.entity.BookSetting
import jp.co.talvaza.activity.data.book.entity.BookWithDownload
import jp.co.talvaza.activity.data.book.entity.JumpHistory
import jp.co.talvaza.activity.data.book.entity.JumpPosition
import jp.co.talvaza.activity.data.book_shelf.entity.BookShelf
import jp.co.talvaza.activity.data.book_shelf.entity.BookShelfBookRef
import jp.co.talvaza.activity.data.book_shelf.entity.BookShelfWithBooks
import jp.co.talvaza.activity.data.download.entity.Download
import jp.co.talvaza.activity.data.search.entity.SearchHistoryEntity
import jp.co.talvaza.activity.data.user.entity.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The database opened as the app opens it: talvaza.db with the 1->2 migration. */
fun openAppDatabase(context: Application): AppDatabase =
    Room.databaseBuilder(context, AppDatabase::class.java, "talvaza.db")
        .addMigrations(Migrations().thumbImageMigration)
        .build()

/**
 * book(n) is found by the string id book_id_n in the queries below; userId defaults to 1, the user
 * that the tests store.
 */
fun book(bookId: Int, userId: Int = 1, file: String = "title $bookId.pdf", regDate: LocalDateTime? = null, lastReadAt: LocalDateTime? = null) =
    Book(bookId = bookId, userId = userId, apiFilename = file, optimizeType = "", ocrFlg = 0, orderId = 1,
        amazonImageUrl = null, thumbImageUrl = null, downloadUrl = "http://127.0.0.1/$bookId", lastReadAt = lastReadAt, regDate = regDate)

@Suppress("UNCHECKED_CAST")
fun <T> Flow<*>.now(): T = runBlocking { (this@now as Flow<T>).first() }

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Opened anew for each test, since JUnit makes a new instance per test method.
     */
    private val db = openAppDatabase(context)

    @After
    fun close() = db.close()

    /**
     * Blocking DAO methods run on Dispatchers.IO because Room refuses such queries on the main
     * thread, which is the thread Robolectric runs the test on; suspend DAO methods are called
     * directly.
     */
    private fun <T> io(block: () -> T): T = runBlocking { withContext(Dispatchers.IO) { block() } }

    private fun ids(list: List<BookWithDownload>) = list.map { it.book.bookId }

    @Test
    fun version1DatabaseGainsTheThumbnailColumn() = runBlocking {
        db.bookDao().insertBooks(listOf(book(1)))
        // The database is closed so that the raw SQLite handle below can rewrite its file.
        db.close()
        // Turn the file back into version 1: Book without thumbImageUrl.
        android.database.sqlite.SQLiteDatabase.openDatabase(context.getDatabasePath("talvaza.db").path, null, 0).use {
            it.execSQL("ALTER TABLE Book DROP COLUMN thumbImageUrl")
            // With user_version set to 1, Room runs the thumbnail migration on the next open.
            it.version = 1
        }
        val migrated = openAppDatabase(context)
        migrated.bookDao().insertBooks(listOf(book(2).copy(thumbImageUrl = "http://127.0.0.1/t.png")))
        // Book 2 can keep a thumbnail URL only if the migration added the column, and book 1,
        // written before the downgrade, is still there.
        assertEquals("http://127.0.0.1/t.png", io { migrated.bookDownloadDao().getBookWithDownload("book_id_2")!! }.thumbImage())
        assertTrue(io { migrated.bookDao().exists("book_id_1") })
        migrated.close()
    }

    @Test
    fun booksWithDownloadsFollowTheVisibilityRule() = runBlocking {
        val now = LocalDateTime.now().withNano(0)
        // User 1 is the stored user, and the lists and counts below are limited to that user's
        // books.
        db.userRepository().replaceUser(User(1, "a@example.com", "A", false, false))
        db.bookDao().insertBooks(listOf(
            book(10, regDate = now.minusDays(2), lastReadAt = now.minusDays(1)),
            book(11, regDate = now.minusDays(1), file = "other.txt"),
            book(12, userId = 2, regDate = now, lastReadAt = now.minusDays(30)),
            book(13, userId = 2, regDate = now.minusDays(3)),
        ))
        // Another user's book 12 is seen only once it has a download reference.
        db.bookDownloadDao().insertDownloadRef(BookDownloadRef("book_id_12", "book_id_12"))
        io {
            db.downloadDao().insert(Download("book_id_12", "/files/12.pdf", Download.DownloadState.COMPLETED, "2024-01-02 03:04:05"))
            db.downloadDao().updatePage("book_id_12", 30, 120)
        }
        val dao = db.bookDownloadDao()
        // Ordered by regDate, newest first: 12 (now), 11 (a day ago), 10 (two days ago). Book 13
        // belongs to user 2 and has no download reference, so it is absent.
        assertEquals(listOf(12, 11, 10), ids(dao.observeAllBooks().now()))
        // Only book 10 was read in the last seven days (yesterday); book 12 was last read 30 days
        // ago and book 11 never.
        assertEquals(listOf(10), ids(dao.observeBooksWithDownload().now()))
        // The LIKE pattern is matched against the file name, and only other.txt contains other.
        assertEquals(listOf(11), ids(dao.observeSearchBooks("%other%").now()))
        val withDownload = io { dao.getBookWithDownload("book_id_12")!! }
        // 30 of 120 pages read: 30 / 120 × 100 = 25.
        assertEquals(25, withDownload.getReadPagePercentage())
        assertTrue(withDownload.isDownloadCompleted)
        assertEquals(now, dao.observeBookWithDownload("book_id_12").now<BookWithDownload?>()!!.book.regDate)
        // exists ignores the user, so user 2's book 13 is found even though no list above shows
        // it.
        assertTrue(io { db.bookDao().exists("book_id_13") })
        // Counts and ids cover only the first user's books.
        assertEquals(2, db.bookDao().countBooks())
        assertEquals(11, db.bookDao().getMaxBookId())
        assertEquals(10, db.bookDao().getMinBookId())
    }

    @Test
    fun memosSettingsBookmarksAndCoversJoinTheirBook() = runBlocking {
        db.userRepository().replaceUser(User(1, "a@example.com", "A", false, false))
        db.bookDao().insertBooks(listOf(book(1), book(2), book(-2001)))
        io {
            db.bookMemoDao().insert(BookMemo("book_id_1", "old", LocalDateTime.of(2024, 1, 1, 0, 0)))
            db.bookMemoDao().insert(BookMemo("book_id_2", "new", LocalDateTime.of(2024, 2, 1, 0, 0)))
            db.bookSettingDao().insert(BookSetting("book_id_1", marginLRate = 0.25f))
            db.bookSettingDao().insert(BookSetting("book_id_2", BookSetting.CoverOrientation.LEFT_TO_RIGHT))
            // swapCoverOrientations flips every setting: book 1's default becomes LEFT_TO_RIGHT,
            // and book 2's LEFT_TO_RIGHT becomes RIGHT_TO_LEFT, as checked below.
            db.bookSettingDao().swapCoverOrientations()
            db.bookmarkDao().insert(BookBookmark("book_id_1", 5))
            db.bookmarkDao().insert(BookBookmark("book_id_1", 9))
            // Deleting the bookmark for page 9 leaves only page 5 marked.
            db.bookmarkDao().delete(BookBookmark("book_id_1", 9))
        }
        db.coverDao().insert(BookCover("book_id_1", BookCover.Type.GALLERY, 3, "/g.png"))
        val memos: List<BookWithDownload> = db.bookDownloadDao().observeBooksWithMemo().now()
        // Books with a memo, ordered by memo time with the newest first: book 2's memo is the
        // later one, so memos[1] is book 1.
        assertEquals(listOf(2, 1), ids(memos))
        val first = memos[1]
        assertEquals(BookSetting.CoverOrientation.LEFT_TO_RIGHT, first.getSetting().coverOrientation)
        assertEquals(0.25f, first.getSetting().marginLRate)
        assertEquals(BookSetting.CoverOrientation.RIGHT_TO_LEFT, memos[0].getSetting().coverOrientation)
        assertTrue(first.isBookMarked(5))
        assertFalse(first.isBookMarked(9))
        assertEquals("/g.png", first.getCover().galleryPath)
        assertEquals(listOf(-2001), ids(db.bookDownloadDao().observeAllDownloads().now()))
        io {
            db.bookMemoDao().deleteById("book_id_1")
            db.bookSettingDao().deleteById("book_id_1")
            db.bookmarkDao().deleteByBook("book_id_1")
        }
        db.coverDao().deleteByBook("book_id_1")
        val cleared = io { db.bookDownloadDao().getBookWithDownload("book_id_1")!! }
        // With its rows deleted, book 1 falls back to defaults: an empty memo, no bookmark and
        // BookCover.default.
        assertEquals("", cleared.getMemo().content)
        assertFalse(cleared.isBookMarked(5))
        assertEquals(BookCover.default("book_id_1"), cleared.getCover())
        // Only book 1 has no setting left, but the queue counts books with a download reference.
        assertEquals(0, io { db.bookDownloadDao().getDownloadQueue() }.size)
    }

    @Test
    fun jumpPositionsAreKeptPerBookNewestFirst() = runBlocking {
        db.bookDao().insertBooks(listOf(book(1)))
        val dao: JumpPositionDao = db.jumpPositionDao()
        val start = LocalDateTime.of(2024, 3, 1, 12, 0)
        // Twelve jumps to pages 0 to 11, page n dated 12:00 plus n minutes, so a higher page is
        // always newer.
        io { (0 until 12).forEach { dao.insert(JumpPosition("book_id_1", it, start.plusMinutes(it.toLong()))) } }
        var history: JumpHistory = dao.observeByBook("book_id_1").now()
        assertEquals(12, history.jumpList.size)
        // Trim to the newest ten as the jump history does, then drop everything before 12:05.
        io { history.jumpList.drop(JumpHistory.MaxHistory).forEach { dao.delete(it) } }
        history = dao.observeByBook("book_id_1").now()
        assertEquals((11 downTo 2).toList(), history.jumpList.map { it.page })
        // deleteBefore removes only times strictly before 12:05: pages 2, 3 and 4 go, and page 5,
        // dated exactly 12:05, stays.
        io { dao.deleteBefore(start.plusMinutes(5)) }
        assertEquals((11 downTo 5).toList(), dao.observeByBook("book_id_1").now<JumpHistory>().jumpList.map { it.page })
        // clearAll removes every jump of every book, so book 1's history is empty afterwards.
        io { dao.clearAll() }
        assertTrue(dao.observeByBook("book_id_1").now<JumpHistory>().isEmpty())
    }

    @Test
    fun shelvesListTheirBooksByPosition() = runBlocking {
        db.bookDao().insertBooks(listOf(book(1), book(2), book(3)))
        db.bookShelfDao().insertAndReturnIds(listOf(
            BookShelf(7, 1, "Old", null, "", "", "2024-01-01 00:00:00", "", 2),
            BookShelf(8, 1, "New", 1, "", "", "2024-02-01 00:00:00", "", 1),
        ))
        val refs = db.bookShelfBookRefDao()
        // Each ref is shelf, book and position: shelf 7 holds book 3 at 0 and book 1 at 1, so
        // getBookRefsByShelfId returns 3 before 1.
        refs.insertAllAndReturnIds(listOf(BookShelfBookRef(7, 3, 0), BookShelfBookRef(7, 1, 1), BookShelfBookRef(8, 2, 0)))
        assertEquals(listOf(3, 1), io { refs.getBookRefsByShelfId(7) }.map { it.bookId })
        val shelves: List<BookShelfWithBooks> = refs.observeAll().now()
        assertEquals(listOf("New", "Old"), shelves.map { it.bookShelf.name })
        // The joined books are compared as a set, since only the refs query above fixes an order.
        assertEquals(setOf(1, 3), shelves[1].books.map { it.book.bookId }.toSet())
        assertEquals("Old", refs.observeShelfBooks(7).now<BookShelfWithBooks?>()!!.bookShelf.name)
        db.bookShelfDao().deleteAll()
        refs.deleteAll()
        assertEquals(0, io { refs.getAll() }.size)
    }

    @Test
    fun searchHistoryIsNewestFirstAndUserUpsertReplaces() = runBlocking {
        val history = db.searchHistoryDao()
        io {
            history.insert(SearchHistoryEntity(word = "cat"))
            history.insert(SearchHistoryEntity(word = "dog"))
            history.insert(SearchHistoryEntity(word = "bird"))
            // deleteByWord removes the row with that word, so cat and bird remain.
            history.deleteByWord("dog")
        }
        // Newest first: bird, inserted last, comes before cat.
        assertEquals(listOf("bird", "cat"), history.observeAll().now<List<SearchHistoryEntity>>().map { it.word })
        io { history.clear() }
        assertTrue(history.observeAll().now<List<SearchHistoryEntity>>().isEmpty())

        val users = db.userRepository()
        users.replaceUser(User(1, "a@example.com", "A", false, false))
        users.replaceUser(User(2, "b@example.com", "B", true, true))
        // replaceUser keeps a single stored user: after user 2 is stored, get() gives user 2
        // rather than user 1.
        assertEquals(User(2, "b@example.com", "B", true, true), users.get().first())
        users.clearDownloads()
        // After clearDownloads no user is stored, so get() gives null.
        assertNull(users.get().first())
    }
}
