/*
 * Tests the remote layer against the stub server that RemoteGraph holds, from login and token
 * state through the book, shelf and removed-book syncs to news, reading logs, download logs and
 * body search. Most tests log in with graph.logIn, run a use case, then check either the server's
 * request counts or the rows stored through the database's DAOs. Between steps the server's state
 * is changed (books added or removed, premium granted, access tokens expired, failing set), which
 * decides the path the code under test takes. Each test builds its own graph, and close releases
 * it afterwards.
 */
package jp.co.talvaza.activity.remote

import android.app.Application
import app.data.migration.ResultWrapper
import app.news.NewsApi
import app.news.NewsDataSource
import app.news.NewsRepositoryImpl
import app.usecase.login.GetTokenState
import download.usecase.SendDownloadLog
import jp.co.talvaza.activity.data.download.entity.Download
import java.time.Instant
import jp.co.talvaza.activity.data.error.entity.AppError
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import norroVo.SyncAllNorroVo
import norroVo.SyncNewNorroVo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import repository.BookSearchResultApi
import repository.SearchResultRepositoryImpl
import syveTor.SyncAllSyveTor
import usecase.LastPageUseCase
import usecase.MarkBookAsReading
import usecase.SyncAllBooks
import usecase.SyncNewBooks
import usecase.bookshelf.SyncAllBookShelves

// The plain Application hosts the app's classes.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteLayerTest {
    private val graph = RemoteGraph(RuntimeEnvironment.getApplication())
    private val db = graph.db

    @After
    fun close() = graph.close()

    /**
     * Builds a new SyncAllBooks over repositories taken from the graph on each call.
     */
    private fun syncAllBooks() = SyncAllBooks(graph.tokenRepository(), graph.booksRepository())

    @Test
    fun loginMakesAndStoresAToken() = runBlocking {
        // Before any login no token is stored, so the state is Unauthenticated.
        assertEquals(GetTokenState.GetTokenStateResult.Unauthenticated, GetTokenState(graph.tokenRepository()).execute())
        graph.tokenRepository().login(EMAIL, PASSWORD)
        assertEquals(GetTokenState.GetTokenStateResult.Authenticated, GetTokenState(graph.tokenRepository()).execute())
        // The stored token is the one the server issued: the user call is accepted with it.
        graph.userRepository().saveToken(graph.tokenRepository().fetch()!!)
        // The user row read back from the database carries the email used to log in.
        assertEquals(EMAIL, db.userRepository().get().first()?.email)
    }

    @Test
    fun aWrongPasswordIsAnAuthenticationFailure() {
        val tokens = graph.tokenRepository()
        // A wrong password raises AuthenticationFailedException, and afterwards no token is
        // stored.
        assertThrows(AppError.ApiException.AuthenticationFailedException::class.java) {
            runBlocking { tokens.login(EMAIL, "not-the-password") }
        }
        assertNull(tokens.fetch())
    }

    @Test
    fun fullBookSyncFillsTheDatabasePageByPage() = runBlocking {
        graph.logIn()
        // Seven books, at most three a page: three pages with books, then the empty one.
        assertEquals(3, syncAllBooks().execute().toList().size)
        // requestCount counts every call to the path, so the empty page that ends the paging is a
        // fourth request.
        assertEquals(4, graph.server.requestCount("/books"))
        assertEquals(7, db.bookDao().countBooks())
        // The lowest stored book id is 1001, and the book stored under book_id_1001 keeps the
        // server's filename.
        assertEquals(1001, db.bookDao().getMinBookId())
        assertEquals("quiet_harbor.pdf", db.bookDao().observeBook("book_id_1001").first()?.filename)
    }

    @Test
    fun newBookSyncAddsOnlyTheBooksAboveTheNewestOne() = runBlocking {
        graph.logIn()
        // The full sync runs first, so the new-book sync has a newest stored book id to start
        // from.
        syncAllBooks().execute().toList()
        val added = graph.server.addBook(EMAIL, "new_arrival.txt", listOf("Fresh pages."))
        // One book downloaded: the download count is no book id to start from.
        withContext(Dispatchers.IO) { db.downloadDao().insert(Download("book_id_1002", "mountain_notes.pdf", Download.DownloadState.COMPLETED)) }
        // Requests are counted from here, so only those of the new-book sync are compared.
        val before = graph.server.requestCount("/books")
        SyncNewBooks(graph.tokenRepository(), graph.booksRepository()).execute().toList()
        // Two requests for the new-book sync; the count goes from seven to eight, and the highest
        // stored book id is the added book's.
        assertEquals(2, graph.server.requestCount("/books") - before)
        assertEquals(8, db.bookDao().countBooks())
        assertEquals(added, db.bookDao().getMaxBookId())
    }

    @Test
    fun optimizedBookSyncStoresBooksByQueueId() = runBlocking {
        graph.logIn()
        // Optimized books are stored by queue id: 7001 is the lowest, and a book is observed under
        // a queue_id_ prefixed id.
        SyncAllNorroVo(graph.tokenRepository(), graph.norroVoRepository()).execute()
        assertEquals(7001, db.bookDao().getMinQueueId())
        assertEquals("winter_tales_ipad.pdf", db.bookDao().observeBook("queue_id_7002").first()?.filename)
        val added = graph.server.addOptimizedBook(EMAIL, 1002, "android")
        // After the server adds an optimized book, the incremental sync stores it as the highest
        // queue id.
        SyncNewNorroVo(graph.tokenRepository(), graph.norroVoRepository()).execute()
        assertEquals(added, db.bookDao().getMaxQueueId())
    }

    @Test
    fun shelfSyncStoresShelvesWithTheirBooksInOrder() = runBlocking {
        graph.logIn()
        syncAllBooks().execute().toList()
        SyncAllBookShelves(graph.tokenRepository(), graph.bookShelfRepository()).execute()
        // Shelves are keyed by name; the books of Seasons must come in the order 1005, 1003, 1002,
        // not by id, and the stored booksCount of Sea is 2.
        val shelves = graph.bookShelfRepository().getAll().first().associateBy { it.bookShelf.name }
        assertEquals(setOf("Sea", "Seasons"), shelves.keys)
        assertEquals(listOf(1005, 1003, 1002), shelves.getValue("Seasons").books.map { it.book.bookId })
        assertEquals(2, shelves.getValue("Sea").bookShelf.booksCount)
    }

    @Test
    fun booksRemovedOnTheServerAreDeletedLocally() = runBlocking {
        graph.logIn()
        syncAllBooks().execute().toList()
        graph.server.removeBook(EMAIL, 1003)
        SyncAllSyveTor(graph.tokenRepository(), graph.removedBooksRepository()).execute()
        // exists blocks the thread that calls it, so it runs on the IO dispatcher; the removed
        // book is gone, leaving six of seven.
        assertFalse(withContext(Dispatchers.IO) { db.bookDao().exists("book_id_1003") })
        assertEquals(6, db.bookDao().countBooks())
    }

    @Test
    fun newsLoadsFromTheServer() = runBlocking {
        graph.logIn()
        val news = NewsRepositoryImpl(graph.tokenRepository(), NewsDataSource(graph.api(NewsApi::class.java)))
            .fetchNews().body()!!
        // The withdrawn notice is not served.
        assertEquals(listOf("Welcome to Talvaza Reader", "Body search for premium members"), news.map { it.title })
        // regDate is compared as an Instant, so the check holds whatever time zone it was parsed
        // in.
        assertEquals(Instant.parse("2024-04-01T01:00:00Z"), news[0].regDate?.toInstant())
        assertEquals(1, news[1].premiumFlg)
    }

    @Test
    fun aSavedReadingPageComesBackAsTheRemoteLastPage() = runBlocking {
        graph.logIn()
        syncAllBooks().execute().toList()
        // Book 1005 is marked as being read with 3 and 4; the last page that the server then
        // reports for it is 3.
        MarkBookAsReading(graph.tokenRepository(), graph.readingLogsRepository(), graph.booksRepository())
            .invoke("book_id_1005", 3, 4)
        val lastPage = LastPageUseCase(graph.tokenRepository(), graph.readingLogsRepository())
        assertEquals(3, lastPage.fetchRemoteReadLastPageExecute("book_id_1005"))
        // A book never read has no reading log on the server.
        assertNull(lastPage.fetchRemoteReadLastPageExecute("book_id_1001"))
    }

    @Test
    fun aDownloadLogIsRecorded() = runBlocking {
        graph.logIn()
        syncAllBooks().execute().toList()
        val book = db.bookDao().observeBook("book_id_1002").first()!!
        SendDownloadLog(graph.tokenRepository(), graph.downloadLogs()).execute(book)
        // single fails the test unless exactly one download log was recorded.
        val log = graph.server.downloadLogs(EMAIL).single()
        assertEquals("mountain_notes.pdf", log["filename"])
        assertEquals("B000MOUNTN", log["asin"])
        assertEquals("android_talvaza_reader", log["download_type"])
    }

    @Test
    fun bodySearchReturnsTheBooksAndPagesThatHoldTheWord() = runBlocking {
        graph.logIn()
        // The search repository is built straight over the search API and the two DAOs.
        val search = SearchResultRepositoryImpl(graph.api(BookSearchResultApi::class.java), db.bookDao(), db.bookDownloadDao())
        val token = graph.tokenRepository().fetch()!!
        // Not premium: the server refuses, and the search finds nothing.
        assertTrue((search.getBookSearches(token, "harbor").first() as ResultWrapper.Success).data.isEmpty())
        graph.server.makePremium(EMAIL)
        val books = (search.getBookSearches(token, "harbor").first() as ResultWrapper.Success).data
        // Once premium is granted, books 1001 and 1005 hold the word, and book 1001 has it on
        // pages 1 and 3, keyed by page number as strings.
        assertEquals(listOf(1001, 1005), books.map { it.book.bookId })
        val pages = (search.getPageBody(token, "1001", "harbor").first() as ResultWrapper.Success).data
        assertEquals(listOf("1", "3"), pages.keys.toList())
        assertEquals("By noon the harbor smelled of salt and rope.", pages.getValue("3").body)
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedAndTheSyncGoesOn() = runBlocking {
        graph.logIn()
        val old = graph.tokenRepository().fetch()!!
        // The server expires access tokens after login, so the sync's first call must refresh.
        graph.server.expireAccessTokens()
        syncAllBooks().execute().toList()
        assertEquals(7, db.bookDao().countBooks())
        val now = graph.tokenRepository().fetch()!!
        // The master token is kept and only the access token is replaced, and all seven books are
        // still stored.
        assertEquals(old.masterToken, now.masterToken)
        assertTrue(old.accessToken != now.accessToken)
    }

    @Test
    fun aFailingServerFailsTheSyncWithAnUnknownError() {
        // Login runs in its own runBlocking, so assertThrows wraps only the failing syncs.
        runBlocking { graph.logIn() }
        graph.server.failing = true
        assertThrows(AppError.ApiException.UnknownException::class.java) {
            // With failing set, the book sync throws the API-level unknown error.
            runBlocking { syncAllBooks().execute().toList() }
        }
        // The shelf sync maps a failure without a cause to the top-level unknown error.
        assertThrows(AppError.UnknownException::class.java) {
            runBlocking { SyncAllBookShelves(graph.tokenRepository(), graph.bookShelfRepository()).execute() }
        }
    }

    @Test
    fun withoutATokenNothingIsFetched() = runBlocking {
        // Without a login the book sync emits nothing and neither sync calls /books or
        // /book_shelves, while the last-page fetch raises AuthenticationFailedException.
        assertTrue(syncAllBooks().execute().toList().isEmpty())
        SyncAllBookShelves(graph.tokenRepository(), graph.bookShelfRepository()).execute()
        assertEquals(0, graph.server.requestCount("/books") + graph.server.requestCount("/book_shelves"))
        assertThrows(AppError.ApiException.AuthenticationFailedException::class.java) {
            runBlocking {
                LastPageUseCase(graph.tokenRepository(), graph.readingLogsRepository()).fetchRemoteReadLastPageExecute("book_id_1001")
            }
        }
        assertNotNull(graph.server.baseUrl)
    }
}
