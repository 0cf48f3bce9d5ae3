/*
 * Robolectric tests that open the search body-detail screen on the main screen's navigation graph,
 * with SearchServerApplication's replacement server behind them. Each test first calls
 * searchHarbor. It makes the reader premium, then logs in, syncs the books and opens the main
 * screen. Next it runs the word search through SearchResultViewModel until two word results
 * arrive. The test then navigates to the detail with the first result and checks its rows, its
 * toolbar and what its taps do. main and nav are set only inside openMain, and close tears
 * everything down after each test.
 */
package jp.co.talvaza.activity.search

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DrawableToolbarBinding
import app.databinding.SearchResultDetailBinding
import app.di.AppComponent
import app.ui.searchresult.SearchResultViewModel
import app.ui.searchresult.UpdateSearchResultWordListAction
import app.ui.searchresult.bodySearchEligibilityAction
import app.ui.toolbar.SearchBodyDetailToolbarFragment
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.book.entity.BookWithDownload
import jp.co.talvaza.activity.mainscreen.closeMainScreens
import jp.co.talvaza.activity.mainscreen.launchMainScreen
import jp.co.talvaza.activity.remote.EMAIL
import jp.co.talvaza.activity.remote.PASSWORD
import jp.co.talvaza.activity.start.waitUntil
import jp.co.talvaza.activity.ui.main.MainActivity
import jp.co.talvaza.activity.ui.search_result.detail.SearchResultBodyDetailFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The search screens on the main screen's graph, logged in against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SearchServerApplication::class)
class SearchScreensTest {
    private val app = RuntimeEnvironment.getApplication() as SearchServerApplication
    /**
     * Gives the repositories and use cases built the way the app builds them, so login and sync
     * here reach the same stores the screens read.
     */
    private val component = app.generatedComponent() as AppComponent
    /**
     * Set by openMain; a test that touches main or nav must reach openMain first, directly or
     * through searchHarbor.
     */
    private lateinit var main: MainActivity
    private lateinit var nav: NavController

    /** The main screen goes before the next test, so it does not follow that test's stores. */
    @After
    fun close() {
        closeMainScreens()
        // Each test's application starts its own server in onCreate, so each test also shuts it
        // down.
        app.server.shutdown()
    }

    /** Logs in, syncs the reader's books and opens the main screen; the reader's destination is a blank fragment. */
    private fun openMain() {
        // Blocking makes sure the token is saved and every book is synced before the main screen
        // opens and reads them.
        runBlocking {
            val tokens = component.createTokenRepository()
            tokens.login(EMAIL, PASSWORD)
            // fetch() after login gives the token the user repository stores; the !! fails the
            // test at once if login left none.
            AppComponent.provideUserRepository(component).saveToken(tokens.fetch()!!)
            // An empty collect drains the sync flow, so every step it emits has finished before
            // the main screen starts.
            app.syncAllBooks.execute().collect { }
        }
        main = launchMainScreen(app)
        // After this, the reader destination's class is swapped for a plain Fragment. Navigating
        // there then shows an empty fragment but keeps its arguments.
        nav = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        (nav.graph.findNode(R.id.pdfReaderFragment) as FragmentNavigator.Destination).setClassName(Fragment::class.java.name)
    }

    /**
     * Gives the fragment the nav host shows. first() throws while no fragment has been added,
     * which is why callers check it inside waitUntil.
     */
    private fun current(): Fragment =
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.fragments.first()

    /** A premium reader's main screen, with the word search for "harbor" run as the results screen runs it (that screen is built elsewhere). */
    private fun searchHarbor(): SearchResultViewModel {
        // Must come before openMain: login stores the premium flags, and body search eligibility
        // reads them.
        app.server.makePremium(EMAIL)
        openMain()
        // Scoped to main, so the instance lives as long as the activity and the detail's
        // navigation does not clear it.
        val viewModel = ViewModelProvider(main)[SearchResultViewModel::class.java]
        // Does what the results screen does: every new bookResults value rebuilds the word list.
        // observeForever keeps the observer active without a lifecycle owner.
        viewModel.bookResults.observeForever {
            viewModel.viewModelScope.launch { UpdateSearchResultWordListAction(viewModel).run() }
        }
        viewModel.searchWord.value = "harbor"
        // Eligibility is worked out on IO and waited for, so searchWords starts with the premium
        // check already settled.
        runBlocking(Dispatchers.IO) { bodySearchEligibilityAction(viewModel) }
        viewModel.searchWords()
        // "harbor" is in two books' bodies on the server (quiet_harbor.pdf and winter_tales.pdf in
        // SearchUseCasesTest), so two word results mean the search is done.
        waitUntil("body hits") { viewModel.wordResults.value?.size == 2 }
        return viewModel
    }

    /**
     * The fixed 400x800 dp screen makes the window-coordinate layout checks below repeatable.
     */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    fun theBodyDetailListsThePagesHoldingTheWordAndAPageTapOpensTheReaderThere() {
        val viewModel = searchHarbor()
        // The detail takes the chosen word result as "book" and the searched word as "searchWord";
        // index 0 is quiet_harbor.pdf.
        nav.navigate(R.id.searchResultBodyDetailFragment, bundleOf("book" to viewModel.wordResults.value!![0], "searchWord" to "harbor"))
        waitUntil("the detail") { current() is SearchResultBodyDetailFragment }
        // getBinding returns the data binding attached to the fragment's root view; null here
        // would mean the view was not inflated through data binding.
        val binding = DataBindingUtil.getBinding<SearchResultDetailBinding>(current().requireView())!!
        assertEquals("harbor", binding.searchWordView.text.toString())
        val list: RecyclerView = binding.detailRecyclerView
        // Adapter position 1 is the second row, the row for page 3. The !! fails if that row has
        // no view holder because it is not laid out.
        fun page(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView
        // The rows appear only after the adapter has its data and the list has laid them out, so
        // the test waits for both children.
        waitUntil("two page rows") { list.childCount == 2 }
        // On a 400x800 dp screen the rows lie under the book's header, inside the window.
        fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]
        // top() reads the y from getLocationInWindow. The first row must start below the header's
        // divider, and the second row's bottom (top plus height) must not pass the decor view's
        // height.
        assertTrue(top(page(0)) > top(binding.divider) && top(page(1)) + page(1).height <= main.window.decorView.height)
        // The second row's body text is the line of page 3 that holds "harbor".
        assertEquals("By noon the harbor smelled of salt and rope.", page(1).findViewById<TextView>(R.id.page_body)!!.text.toString())

        // The main screen puts the detail's toolbar in its toolbar place.
        waitUntil("the detail toolbar") { main.supportFragmentManager.findFragmentById(R.id.toolbarContainer) is SearchBodyDetailToolbarFragment }
        // The toolbar is a separate fragment in the main screen's toolbar container, so its
        // binding comes from that fragment's view, not from the detail.
        val toolbar = DataBindingUtil.getBinding<DrawableToolbarBinding>(main.supportFragmentManager.findFragmentById(R.id.toolbarContainer)!!.requireView())!!
        assertEquals(main.getString(R.string.title_search_result_body), toolbar.titleView.text.toString())

        // The book is not downloaded: the tap on page 3 downloads it; then a tap opens the reader at page 3.
        page(1).performClick()
        // The first tap only starts the download; the test waits until the result's
        // bookWithDownload reports it complete.
        waitUntil("downloaded") { viewModel.wordResults.value!![0].bookWithDownload.isDownloadCompleted }
        // Finishing the download does not navigate by itself: the detail is still the current
        // destination.
        assertEquals(R.id.searchResultBodyDetailFragment, nav.currentDestination!!.id)
        page(1).performClick()
        waitUntil("the reader") { nav.currentDestination!!.id == R.id.pdfReaderFragment }
        // The reader destination is a blank Fragment, so its back-stack entry's arguments are the
        // only record of what the tap sent.
        val args = nav.currentBackStackEntry!!.arguments!!
        // Page 3 matches the tapped second row; the book argument must be the same file the row
        // came from.
        assertEquals(3, args.getInt("pageNum"))
        assertEquals("quiet_harbor.pdf", (args.getParcelable<BookWithDownload>("book"))!!.book.filename)
    }

    /** The detail toolbar's 戻る leaves the detail as the back key does. */
    @Test
    fun theBodyDetailToolbarsBackButtonLeavesTheDetail() {
        val viewModel = searchHarbor()
        // The destination under the detail; the toolbar's back must return to exactly this one.
        val before = nav.currentDestination!!.id
        nav.navigate(R.id.searchResultBodyDetailFragment, bundleOf("book" to viewModel.wordResults.value!![0], "searchWord" to "harbor"))
        waitUntil("the detail toolbar") { main.supportFragmentManager.findFragmentById(R.id.toolbarContainer) is SearchBodyDetailToolbarFragment }
        // drawableView is the detail toolbar's back control; clicking it is the tap on 戻る.
        DataBindingUtil.getBinding<DrawableToolbarBinding>(main.supportFragmentManager.findFragmentById(R.id.toolbarContainer)!!.requireView())!!
            .drawableView.performClick()
        // Both conditions are checked because the controller's current destination and the
        // fragment the host shows can change at different moments.
        waitUntil("the screen before the detail") { nav.currentDestination!!.id == before && current() !is SearchResultBodyDetailFragment }
    }
}
