/*
 * Tests SearchResultViewModel directly, taken through SplashActivity's ViewModelProvider from the
 * app's DI, after logging in and syncing books against SearchServerApplication's server.
 * openResults also stands in for the results fragment: it reruns UpdateSearchResultWordListAction
 * whenever bookResults changes, and it keeps searchedBooks observed so that value gets computed.
 * search() repeats the search screen's own sequence. The tests cover title and body hits with
 * snippets, the saved history, the page detail list, download-then-open taps, deletion, the word
 * tab's rows and the path for a reader who is not premium.
 */
package jp.co.talvaza.activity.search

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.di.AppComponent
import app.ui.searchresult.SaveSearchWordAction
import app.ui.searchresult.SearchResultViewModel
import app.ui.searchresult.SearchState
import app.ui.searchresult.UpdateSearchResultWordListAction
import app.ui.searchresult.bodySearchEligibilityAction
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.remote.EMAIL
import jp.co.talvaza.activity.remote.PASSWORD
import jp.co.talvaza.activity.start.waitUntil
import jp.co.talvaza.activity.ui.search_result.SearchResultWordItem
import jp.co.talvaza.activity.ui.splash.SplashActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The search results view model from the app's DI map, logged in against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SearchServerApplication::class)
class SearchResultViewModelTest {
    private val app = RuntimeEnvironment.getApplication() as SearchServerApplication
    private val component = app.generatedComponent() as AppComponent

    @After
    fun close() = app.server.shutdown()

    /** Logs in and syncs the reader's books as the app does, then opens the results view model. */
    private lateinit var activity: SplashActivity

    /**
     * Sets activity, which the row-inflating tests need, so it must run before any row is
     * inflated.
     */
    private fun openResults(): SearchResultViewModel {
        runBlocking {
            val tokens = component.createTokenRepository()
            tokens.login(EMAIL, PASSWORD)
            AppComponent.provideUserRepository(component).saveToken(tokens.fetch()!!)
            app.syncAllBooks.execute().collect { }
        }
        activity = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        val viewModel = ViewModelProvider(activity)[SearchResultViewModel::class.java]
        // The results fragment rebuilds the word list whenever the server's books arrive.
        viewModel.bookResults.observeForever {
            // Each change of bookResults launches the word-list rebuild in the view model's own
            // scope, as the fragment's observer does.
            viewModel.viewModelScope.launch { UpdateSearchResultWordListAction(viewModel).run() }
        }
        // An observer that does nothing keeps searchedBooks active, so its value is filled.
        viewModel.searchedBooks.observeForever { }
        return viewModel
    }

    private fun search(viewModel: SearchResultViewModel, word: String) {
        viewModel.searchWord.value = word
        runBlocking(Dispatchers.IO) {
            SaveSearchWordAction(viewModel).run()
            bodySearchEligibilityAction(viewModel)
        }
        viewModel.searchTitles()
        // Without premium, searchActive stays false and the word search never runs.
        if (viewModel.searchActive) {
            viewModel.clearResults()
            viewModel.searchWords()
        }
    }

    @Test
    fun premiumSearchListsTitlesAndBodyHitsWithSnippetsAndPageCounts() {
        app.server.makePremium(EMAIL)
        val viewModel = openResults()
        search(viewModel, "harbor")

        // The title hits are stored books, so the filename keeps its extension here.
        waitUntil("title hits") { viewModel.searchedBooks.value?.map { it.book.filename } == listOf("quiet_harbor.pdf") }
        // Snippets and page counts arrive after the rows do, so the test waits until every row has
        // a page count.
        waitUntil("body hits with snippets") { viewModel.wordResults.value?.all { it.pageCount.isNotEmpty() } == true }
        val rows = viewModel.wordResults.value!!
        assertEquals(listOf("quiet_harbor.pdf", "winter_tales.pdf"), rows.map { it.book.book.filename })
        assertEquals("2", rows[0].pageCount)
        assertEquals("The quiet harbor woke before the gulls.", rows[0].body)
        // wordCount is preformatted as "(n)", here 2 for two books.
        assertEquals("(2)", viewModel.wordCount.value)
        assertEquals(SearchState.DONE, viewModel.searchStateEvent.value!!.content)
        // The word went into the search history.
        val history = runBlocking(Dispatchers.IO) { AppComponent.provideDaoRepository(component).observeHistory().first() }
        assertEquals(listOf("harbor"), history.map { it.word })

        // A word that no title and no body holds: empty lists, and the no-result message names the word.
        search(viewModel, "zeppelin")
        // wordEmptyText carries the searched word for the no-result message.
        waitUntil("no body hit") { viewModel.wordEmptyText.value == "zeppelin" }
        assertTrue(viewModel.searchedBooks.value!!.isEmpty())
        assertTrue(viewModel.wordResults.value!!.isEmpty())
    }

    @Test
    fun theDetailListsThePagesHoldingTheWordAndATapOpensThePdfThere() {
        app.server.makePremium(EMAIL)
        val viewModel = openResults()
        search(viewModel, "harbor")
        waitUntil("body hits") { viewModel.wordResults.value?.size == 2 }

        // The book id is passed as a string ("1001"), the same form getPageBody takes.
        viewModel.getBodyDetails("harbor", "1001")
        // wordResultsLazy is a Lazy holding LiveData, which is why the value is read twice.
        waitUntil("page rows") { viewModel.wordResultsLazy.value.value != null }
        val rows = viewModel.wordResultsLazy.value.value!!
        assertEquals(listOf("1", "3"), rows.map { it.model.page })
        assertEquals("By noon the harbor smelled of salt and rope.", rows[1].model.body)

        // Tapping the row of page 3 (bound through item_search_result_body_details): the book is not
        // downloaded yet, so it downloads first; once it is, a tap opens the PDF at that page.
        val row = LayoutInflater.from(activity).inflate(rows[1].layout, FrameLayout(activity), false)
        rows[1].bind(rows[1].initializeViewBinding(row), 1)
        assertEquals("By noon the harbor smelled of salt and rope.", row.findViewById<TextView>(R.id.page_body)!!.text.toString())
        row.performClick()
        // The first tap only downloads. wordUpdateEvent carries the row's download record once it
        // completes.
        waitUntil("downloaded") { viewModel.wordUpdateEvent.value?.bookWithDownload?.isDownloadCompleted == true }
        // No PDF event yet: a book that is not downloaded is not opened.
        assertEquals(null, viewModel.pdfOpenEvent.value)
        row.performClick()
        // The event's content gives the book and the page number to open.
        val open = viewModel.pdfOpenEvent.value!!.content
        // Opened at page 3, the page of the tapped row.
        assertEquals("quiet_harbor.pdf" to 3, open.book.book.filename to open.pageNum)
    }

    @Test
    fun aWordRowTapDownloadsTheBookThenOpensItAndTheSheetDeletesIt() {
        app.server.makePremium(EMAIL)
        val viewModel = openResults()
        search(viewModel, "harbor")
        waitUntil("body hits") { viewModel.wordResults.value?.size == 2 }

        // Not downloaded: the tap downloads the book (the row follows its record) and opens nothing.
        viewModel.onWordClick(viewModel.wordResults.value!![0])
        // The row in wordResults follows the download record, so the flag flips on the same row
        // object that was tapped.
        waitUntil("downloaded") { viewModel.wordResults.value!![0].bookWithDownload.isDownloadCompleted }
        assertEquals(null, viewModel.pdfOpenEvent.value)
        // Downloaded: the tap opens its PDF at the first page.
        viewModel.onWordClick(viewModel.wordResults.value!![0])
        val open = viewModel.pdfOpenEvent.value!!.content
        // A tap on a word row opens the PDF at page 0, while a detail row opens at its own page.
        assertEquals("quiet_harbor.pdf" to 0, open.book.book.filename to open.pageNum)

        // The DAO from the same database provider lets the test read the download record directly.
        val dao = component.appDatabaseProvider.get().bookDownloadDao()
        viewModel.deleteBook(open.book)
        // Reads on Dispatchers.IO. The comparison != true accepts both a record that is gone
        // (null) and one that is no longer complete.
        waitUntil("deleted") { runBlocking(Dispatchers.IO) { dao.getBookWithDownload(open.book.id) }?.isDownloadCompleted != true }
    }

    @Test
    fun theWordTabsRowsAreTheBooksHoldingTheWordWithTheirSnippets() {
        app.server.makePremium(EMAIL)
        val viewModel = openResults()
        // wordSwitch is computed only while observed, so it gets an empty observer.
        viewModel.wordSwitch.observeForever { }
        search(viewModel, "harbor")
        waitUntil("word rows with snippets") { viewModel.wordSwitch.value?.size == 2 && viewModel.wordResults.value!!.all { it.pageCount.isNotEmpty() } }
        // One row a book (keyed by the book), bound through item_search_result_word, tapped back into the view model.
        val rows = viewModel.wordSwitch.value!!.map { it as SearchResultWordItem }
        assertEquals(listOf("quiet_harbor.pdf", "winter_tales.pdf"), rows.map { it.model.book.book.filename })
        // Each row's id is the book's orderId as a Long, which keys the rows by book.
        assertEquals(rows.map { it.model.book.book.orderId.toLong() }, rows.map { it.id })
        assertEquals(R.layout.item_search_result_word, rows[0].layout)
        assertEquals("The quiet harbor woke before the gulls.", rows[0].model.body)
        // Taps go back to the view model itself, which is the listener of every row.
        assertTrue(rows.all { it.listener === viewModel })
    }

    @Test
    fun aReaderWhoIsNotPremiumGetsTitlesButNoBodySearch() {
        val viewModel = openResults()
        search(viewModel, "harbor")
        // searchActive is already false once search() returns, because the eligibility check ran
        // synchronously on Dispatchers.IO.
        assertFalse(viewModel.searchActive)
        waitUntil("title hits") { viewModel.searchedBooks.value?.map { it.book.filename } == listOf("quiet_harbor.pdf") }
        // bookResults was never set, because the word search did not run.
        assertEquals(null, viewModel.bookResults.value)
    }
}
