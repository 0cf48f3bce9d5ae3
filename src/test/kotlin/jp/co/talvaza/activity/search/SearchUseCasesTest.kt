/*
 * SearchServerApplication starts a replacement server and points BaseUrlSetting at it before the
 * app starts. The tests then use the search use cases built by AppComponent against that server.
 * Premium status is set on the server before logIn, which stores the user's flags, and body search
 * eligibility and body page results follow those flags. The title search instead queries the local
 * book table, which fills only after syncAllBooks.
 */
package jp.co.talvaza.activity.search

import app.data.migration.ResultWrapper
import app.di.AppComponent
import app.retrofit.BaseUrlSetting
import jp.co.talvaza.activity.TestReleaseApplication
import jp.co.talvaza.activity.remote.EMAIL
import jp.co.talvaza.activity.remote.PASSWORD
import kotlinx.coroutines.Dispatchers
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
import stubserver.TalvazaServer

/** The app's start with its own replacement server, so a test may make its reader premium. */
class SearchServerApplication : TestReleaseApplication() {
    /**
     * Set in onCreate; tests use it to make a reader premium and to shut the server down after
     * each test.
     */
    lateinit var server: TalvazaServer

    override fun onCreate() {
        // The server is started and the base URL set before super.onCreate, so everything built
        // during app start already uses the server's address.
        server = TalvazaServer.load().start()
        BaseUrlSetting.baseUrl = server.baseUrl
        super.onCreate()
    }
}

/** The search screens' use cases as AppComponent builds them, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SearchServerApplication::class)
class SearchUseCasesTest {
    private val app = RuntimeEnvironment.getApplication() as SearchServerApplication
    /**
     * The cast to AppComponent gives the factory methods the tests call on it and on its
     * companion.
     */
    private val component = app.generatedComponent() as AppComponent

    /**
     * Each test's application starts its own server, so it is shut down after each test.
     */
    @After
    fun close() = app.server.shutdown()

    /** Logs in and stores the user as login does (the user's premium flags are stored then). */
    private fun logIn() = runBlocking {
        val tokens = component.createTokenRepository()
        tokens.login(EMAIL, PASSWORD)
        // Saving the token through the user repository is what stores the premium flags read by
        // the eligibility check.
        AppComponent.provideUserRepository(component).saveToken(tokens.fetch()!!)
    }

    @Test
    fun premiumReaderSearchesBodiesWithSnippetsAndPageCounts() = runBlocking {
        // Must come before logIn, since the flags are stored at login and not read again.
        app.server.makePremium(EMAIL)
        logIn()
        assertTrue(AppComponent.provideSearchHistoryUseCase(component).getBodySearchEligibility())

        val words = AppComponent.provideSearchBooksByWord(component)
        // first() takes only the flow's first emission; the cast fails the test if that emission
        // is not Success.
        val books = (words.search("harbor").first() as ResultWrapper.Success).data
        // Both books whose bodies hold "harbor", in the order the server returns them.
        assertEquals(listOf("quiet_harbor.pdf", "winter_tales.pdf"), books.map { it.book.filename })
        // A word no body holds gives an empty result (the no-result state), not an error.
        assertTrue((words.search("zeppelin").first() as ResultWrapper.Success).data.isEmpty())

        // Each row's snippet and page count: the first page holding the word and how many do.
        val summary = AppComponent.provideSearchResultMapper(component).fetchBodyPages("harbor", "1001").first()!!.single()
        // page_count is a string: two pages of that book hold "harbor", and top_hit is the first
        // of them.
        assertEquals("2", summary.page_count)
        assertEquals("The quiet harbor woke before the gulls.", summary.top_hit.body)
        assertEquals("1", summary.top_hit.page)
    }

    @Test
    fun aReaderWhoIsNotPremiumMayNotSearchBodies() = runBlocking {
        logIn()
        assertFalse(AppComponent.provideSearchHistoryUseCase(component).getBodySearchEligibility())
        // For a reader who is not premium the first emission is null, not an empty list.
        assertNull(AppComponent.provideSearchResultMapper(component).fetchBodyPages("harbor", "1001").first())
    }

    @Test
    fun titlesAreFoundLocallyByFileName() = runBlocking {
        logIn()
        // Title search reads the local table, so the books must be synced into it first.
        app.syncAllBooks.execute().collect { }
        val dao = AppComponent.provideSearchBooksByTitle(component).bookDao
        // The DAO query runs on IO. The pattern uses SQL LIKE wildcards, so "%harbor%" matches the
        // word anywhere in the file name.
        val found = withContext(Dispatchers.IO) { dao.observeSearchBooks("%harbor%").first() }
        assertEquals(listOf("quiet_harbor.pdf"), found.map { it.book.filename })
        // The word may stand anywhere in the file name.
        assertEquals(setOf("winter_tales.pdf", "city_walks.pdf"),
            withContext(Dispatchers.IO) { dao.observeSearchBooks("%al%").first() }.map { it.book.filename }.toSet())
    }
}
