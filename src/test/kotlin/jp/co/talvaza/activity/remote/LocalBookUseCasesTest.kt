/*
 * Tests the use cases over the book repository that run on stored books: bookmark toggling,
 * deleting a local book, counting downloads, and the jump history. Each test gets its own
 * RemoteGraph and closes it afterwards. Most tests start with synced(), which logs in and runs a
 * full book sync, so the seven synced books are in the database before the use case runs. Results
 * are read back through the graph's DAOs, or by observing a book with its download and taking the
 * first value.
 */
package jp.co.talvaza.activity.remote

import android.app.Application
import app.book.repository.JumpHistoryRepositoryImpl
import app.download.DownloadApi
import app.download.DownloadRepositoryImpl
import java.io.File
import java.time.LocalDateTime
import jp.co.talvaza.activity.data.book.entity.BookMemo
import jp.co.talvaza.activity.data.download.entity.Download
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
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
import usecase.AddJumpPosition
import usecase.DeleteLocalBook
import usecase.SaveAndObserveWithDownload
import usecase.SyncAllBooks
import usecase.ToggleBookBookmark

// The use cases over the book repository that need no server call, on books synced from it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalBookUseCasesTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * One graph per test instance; db is its database, used to read back what the use cases
     * stored.
     */
    private val graph = RemoteGraph(context)
    private val db = graph.db

    @After
    fun close() = graph.close()

    /**
     * toList collects every emission, so the whole sync has finished before the test goes on.
     */
    private fun synced() = runBlocking {
        graph.logIn()
        SyncAllBooks(graph.tokenRepository(), graph.booksRepository()).execute().toList()
    }

    @Test
    fun aBookmarkToggles() = runBlocking {
        synced()
        val toggle = ToggleBookBookmark(graph.booksRepository())
        val observe = SaveAndObserveWithDownload(graph.booksRepository())
        // observeBook emits null for an id that is not stored, so !! fails the test if the sync
        // did not store this book.
        val book = db.bookDao().observeBook("book_id_1005").first()!!
        // The book is observed again before each step so the toggle sees the current bookmarks:
        // the first call on page 2 returns true and leaves it bookmarked, the second returns false
        // and clears it.
        assertTrue(toggle.execute(observe(book).first(), 2))
        assertTrue(observe(book).first().isBookMarked(2))
        assertFalse(toggle.execute(observe(book).first(), 2))
        assertFalse(observe(book).first().isBookMarked(2))
    }

    @Test
    fun deletingALocalBookRemovesItsFileAndRecords() = runBlocking {
        synced()
        val books = graph.booksRepository()
        books.saveBookMemo(BookMemo("book_id_1002", "note", LocalDateTime.now()))
        // The file sits in a folder named after the book id under filesDir; mkdirs creates that
        // folder before the write.
        val file = File(context.filesDir, "book_id_1002/mountain_notes.pdf").apply { parentFile!!.mkdirs(); writeText("pdf") }
        val downloads = DownloadRepositoryImpl(context, graph.api(DownloadApi::class.java), db.bookDownloadDao(), db.downloadDao())
        DeleteLocalBook(downloads, books)("book_id_1002")
        assertFalse(file.exists())
        assertNull(db.bookDao().observeBook("book_id_1002").first())
        // Seven synced books minus the deleted one.
        assertEquals(6, db.bookDao().countBooks())
    }

    @Test
    fun downloadsAreCountedAndTheRepositorysReleaseKeepsTheBooks() = runBlocking {
        synced()
        val books = graph.booksRepository()
        val downloads = DownloadRepositoryImpl(context, graph.api(DownloadApi::class.java), db.bookDownloadDao(), db.downloadDao())
        // One COMPLETED and one IN_PROGRESS download: only the completed one counts as downloaded.
        downloads.saveFile("book_id_1002", "mountain_notes.pdf", Download.DownloadState.COMPLETED)
        downloads.saveFile("book_id_1005", "winter_tales.pdf", Download.DownloadState.IN_PROGRESS)
        // One downloaded book of two downloads, whatever the books' ids.
        assertEquals(listOf(1, 2), listOf(books.countDownloadedBooks(), books.countDownloads()))
        books.release()
        assertEquals(7, db.bookDao().countBooks())
    }

    @Test
    fun jumpHistoryKeepsTheNewestTenPositions() = runBlocking {
        synced()
        val jumps = JumpHistoryRepositoryImpl(db.jumpPositionDao())
        val book = SaveAndObserveWithDownload(graph.booksRepository())(db.bookDao().observeBook("book_id_1005").first()!!).first()
        val start = LocalDateTime.of(2024, 5, 1, 9, 0)
        (0 until 12).forEach { AddJumpPosition(jumps)(book, it, start.plusMinutes(it.toLong())) }
        // Twelve jumps on pages 0 to 11, each a minute after the last; only the ten newest are
        // kept, newest first, so pages 11 down to 2 remain and 0 and 1 are dropped.
        assertEquals((11 downTo 2).toList(), jumps.observeJumpHistory("book_id_1005").first().jumpList.map { it.page })
    }
}
