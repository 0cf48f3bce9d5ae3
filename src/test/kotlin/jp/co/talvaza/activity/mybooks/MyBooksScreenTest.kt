/*
 * Drives the app's main screen under Robolectric and checks My books from end to end: the
 * downloaded tab's panels, the toolbar swap per destination, a text book opened at its saved
 * position, a progress event reaching a shelf cell, and the list rows of books not downloaded.
 * Each test starts from mainScreen, which launches the screen and waits for the My books
 * destination to have a view, and closeScreens runs after every test. View models are fetched with
 * the same owners and factories the screen uses, so ViewModelProvider returns the instance already
 * stored for that owner, if there is one, and the tests drive taps and read the shelf through it.
 */
package jp.co.talvaza.activity.mybooks

import analytics.logEvent
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.recyclerview.widget.RecyclerView
import app.settings.proto.MyBooksMenuTypes.DisplayState
import kotlinx.coroutines.runBlocking
import app.mybooks.MyBooksListViewModel
import app.mybooks.MyBooksMenuFragment
import app.mybooks.MyBooksViewModel3
import app.mybooks.loadShelf
import app.ui.toolbar.MyBooksToolbarFragment
import app.ui.toolbar.SearchToolbarFragment
import app.ui.toolbar.StandardToolbarFragment
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.book.entity.BookWithDownload
import jp.co.talvaza.activity.mainscreen.closeMainScreens
import jp.co.talvaza.activity.mainscreen.launchMainScreen
import jp.co.talvaza.activity.start.ServerReleaseApplication
import jp.co.talvaza.activity.start.waitUntil
import jp.co.talvaza.activity.ui.main.MainActivity
import app.databinding.TextReaderBindingBase
import app.databinding.TextReaderFooterBinding
import app.di.AppComponent
import app.di.BaseApplication
import java.io.File
import java.nio.charset.Charset
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import usecase.MarkBookAsReading

/** My books in the main screen, its downloaded tab, its toolbar (menu, search) and a text book opened from it (at the position saved). */
@RunWith(RobolectricTestRunner::class)
@Config(application = ServerReleaseApplication::class)
class MyBooksScreenTest {
    /**
     * Runs after every test, so no main screen is left open for the next one.
     */
    @After
    fun closeScreens() = closeMainScreens()

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Both helpers find the nav host by its container id; host returns the fragment the nav host
     * is showing, and its !! fails if none is shown yet.
     */
    private fun MainActivity.nav(): NavController =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    private fun MainActivity.host(): Fragment =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    /** The main screen with [blank] destinations shown as empty fragments (screens built by others). */
    private fun mainScreen(vararg blank: Int): MainActivity {
        val main = launchMainScreen(app)
        if (blank.isNotEmpty()) {
            // Re-inflates the main graph and points each listed destination at a plain Fragment,
            // so navigating there shows an empty screen instead of building the real one; setting
            // the graph on the controller starts again from the graph's start destination.
            val graph = main.nav().navInflater.inflate(R.xml.main_nav_graph)
            blank.forEach { (graph.findNode(it) as FragmentNavigator.Destination).setClassName(Fragment::class.java.name) }
            main.nav().graph = graph
        }
        // Both conditions are needed because the destination id changes before the fragment's view
        // exists, and the tests look up views right away.
        waitUntil("My books") { main.nav().currentDestination?.id == R.id.myBooksFragment && main.host().view != null }
        return main
    }

    @Test
    fun theDownloadedTabShowsItsEmptyPanelAndThePullToRefreshLoadingPanel() {
        val main = mainScreen()
        // Page 1 of the pager is the downloaded tab, and its views appear only after the pager
        // creates that page, hence the wait.
        main.findViewById<ViewPager2>(R.id.viewPager)!!.currentItem = 1
        waitUntil("the downloaded page") { main.findViewById<View>(R.id.download_shelf) != null }
        val list = main.findViewById<View>(R.id.download_shelf)!!
        val empty = main.findViewById<View>(R.id.my_books_download_empty_state)!!
        val loading = main.findViewById<View>(R.id.my_books_loading_downloaded)!!
        // Nothing is downloaded: the nothing-downloaded panel instead of the list.
        waitUntil("the empty panel") { empty.visibility == View.VISIBLE }
        // The list and the loading panel both stay hidden while the empty panel shows.
        assertEquals(View.GONE, list.visibility)
        assertEquals(View.GONE, loading.visibility)

        // A pull to refresh shows the loading panel until the sync ends.
        val swipe = list.parent as SwipeRefreshLayout
        // The refresh listener is a private field of SwipeRefreshLayout, so it is read by
        // reflection and called directly, as a finished pull gesture would call it.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Applies the binding's pending changes now, so the loading panel's visibility can be
        // checked without waiting for another frame.
        DataBindingUtil.findBinding<ViewDataBinding>(list)!!.executePendingBindings()
        assertEquals(View.VISIBLE, loading.visibility)
        // The sync talks to the server, so this wait is given 60_000 ms.
        waitUntil("the end of the sync", 60_000) { loading.visibility == View.GONE }
    }

    @Test
    fun myBooksHasItsToolbarWhoseMenuButtonOpensTheMenuAndWhoseSearchButtonGoesToSearch() {
        // The search destination is blanked, so going there checks only the navigation and the
        // toolbar, not the search screen itself.
        val main = mainScreen(R.id.searchFragment)
        // The toolbar container holds a different toolbar fragment per destination, and My books
        // gets MyBooksToolbarFragment.
        waitUntil("the My books toolbar") { main.supportFragmentManager.findFragmentById(R.id.toolbarContainer) is MyBooksToolbarFragment }

        main.findViewById<View>(R.id.left_icon_view)!!.performClick()
        waitUntil("the menu sheet") { main.supportFragmentManager.findFragmentByTag(MyBooksMenuFragment.TAG)?.view != null }
        // commitNow removes the menu sheet synchronously, so no sheet is open when the right icon
        // is clicked.
        main.supportFragmentManager.run { beginTransaction().remove(findFragmentByTag(MyBooksMenuFragment.TAG)!!).commitNow() }

        main.findViewById<View>(R.id.right_icon_view)!!.performClick()
        waitUntil("the search screen") { main.nav().currentDestination!!.id == R.id.searchFragment }
        // The search screen has the search toolbar, the other screens the standard one.
        waitUntil("the search toolbar") { main.supportFragmentManager.findFragmentById(R.id.toolbarContainer) is SearchToolbarFragment }
        // News is built normally, which checks that leaving search swaps the toolbar back to the
        // standard one.
        main.nav().navigate(R.id.newsFragment)
        waitUntil("the standard toolbar") { main.supportFragmentManager.findFragmentById(R.id.toolbarContainer) is StandardToolbarFragment }
    }

    @Test
    fun aTextBookOpenedFromMyBooksGoesToTheTextReaderShowingThePositionSavedAndOfferingToResumeThere() {
        val main = mainScreen()
        // MyBooksViewModel3 is scoped to the My books back stack entry and built by the host's
        // default factory, so the provider returns the instance that entry already stores if the
        // screen created one.
        val entry = main.nav().getBackStackEntry(R.id.myBooksFragment)
        val factory = main.host().defaultViewModelProviderFactory
        val taps = ViewModelProvider(entry, factory)[MyBooksViewModel3::class.java]
        // The pager's My books page is a child fragment of the host, and its own
        // MyBooksListViewModel holds the shelf.
        val page = main.host().childFragmentManager.fragments.first { it is app.mybooks.MyBooksFragment2 }
        val shelf = ViewModelProvider(page, page.defaultViewModelProviderFactory)[MyBooksListViewModel::class.java]
        var text: BookWithDownload? = null
        // observeForever keeps the shelf LiveData active without a lifecycle owner, and each
        // emission replaces text with the first text book, so later reads of text see its newest
        // state, such as the download and the saved page.
        shelf.bookShelf.observeForever { s -> text = s.bookUiModels.map { it.book }.firstOrNull { it.isTxt } }
        shelf.loadShelf()
        waitUntil("the text book", 60_000) { text != null }
        // A first tap downloads it, a second one opens it.
        taps.onBookItemTap(text!!)
        waitUntil("the download", 60_000) { text!!.isDownloadCompleted }
        // Read before, a longer text: the position saved as the reader saves it, the offset after the last line shown.
        val lines = (0 until 200).joinToString("") { "Line $it.\n" }
        // Overwrites the downloaded file; the text is all ASCII, so the Shift-JIS bytes line up
        // with the char offsets.
        File(text!!.downloadedFilePath!!).writeText(lines, Charset.forName("Shift-JIS"))
        val component = (app as BaseApplication).generatedComponent() as AppComponent
        val saved = lines.indexOf("Line 196.")
        // Saves 1850 of 1890 through MarkBookAsReading, built from the app's own component, inside
        // runBlocking because the call suspends.
        runBlocking { MarkBookAsReading(component.createTokenRepository(), AppComponent.provideReadingLogsRepository(component), component.createBooksRepository())(text!!.id, saved, lines.length) }
        // The shelf observer refreshes text, so this ends once the saved offset has reached the
        // book's download row.
        waitUntil("the saved position") { text!!.download?.lastPage == saved }
        // The book is now downloaded, so this tap navigates to the reader instead of downloading
        // again.
        taps.onBookItemTap(text!!)
        waitUntil("the text reader") { main.nav().currentDestination!!.id == R.id.textReaderFragment }
        // The reader gets the book as the parcelable "book" argument of its back stack entry.
        val opened = main.nav().currentBackStackEntry!!.arguments!!.getParcelable<BookWithDownload>("book")!!
        assertEquals("garden_diary.txt", opened.filename)
        assertTrue(opened.isTxt)

        // The screen shows as it was left, line 195 the last shown, and "Resume" reads on from line 196, near the end.
        val reader = DataBindingUtil.getBinding<TextReaderBindingBase>(main.host().requireView())!!
        // The footer's first child carries its own binding, and lineOfReading is the Resume view
        // that is checked and clicked below.
        val resume = DataBindingUtil.getBinding<TextReaderFooterBinding>(reader.initialFooter.getChildAt(0))!!.lineOfReading
        waitUntil("Resume") { resume.isShown }
        val layout = reader.contentText.layout
        assertEquals(195, layout.getLineForVertical(reader.scrollView.scrollY + reader.scrollView.height))
        resume.performClick()
        waitUntil("read on") { shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).spokenTextList.take(2) == listOf("Line 196.", "Line 197.") }
    }

    @Test
    fun aReadingProgressEventShowsTheNewPageInTheDownloadedBooksCell() {
        val main = mainScreen()
        val page = main.host().childFragmentManager.fragments.first { it is app.mybooks.MyBooksFragment2 }
        val shelf = ViewModelProvider(page, page.defaultViewModelProviderFactory)[MyBooksListViewModel::class.java]
        val taps = ViewModelProvider(main.nav().getBackStackEntry(R.id.myBooksFragment), main.host().defaultViewModelProviderFactory)[MyBooksViewModel3::class.java]
        // Reads the shelf's current value on each call, so it returns null until the shelf holds
        // recipes.pdf and a newer copy after each update.
        fun recipes() = shelf.bookShelf.value?.bookUiModels?.firstOrNull { it.book.filename == "recipes.pdf" }?.book
        waitUntil("the shelf", 60_000) { recipes() != null }
        taps.onBookItemTap(recipes()!!)
        waitUntil("the download", 60_000) { recipes()!!.isDownloadCompleted }
        // Finds the author text view showing "recipes", climbs two parents to its cell and returns
        // that cell's read-page text, or null while no such cell is laid out.
        fun cellPage(): String? {
            val cells = ArrayList<View>()
            page.requireView().findViewsWithText(cells, "recipes", View.FIND_VIEWS_WITH_TEXT)
            return (cells.firstOrNull { it.id == R.id.book_item_author_text && (it as TextView).text.toString() == "recipes" }?.parent?.parent as View?)
                ?.findViewById<TextView>(R.id.book_item_read_text)?.text?.toString()
        }
        // An empty read text is the baseline: no progress is shown before the event.
        waitUntil("the cell") { cellPage() == "" }
        // The reader reports page 2 of 3 for the book.
        logEvent(2, mapOf("bookId" to recipes()!!.id, "lastPage" to "2", "totalPage" to "3"))
        waitUntil("the page in the cell") { cellPage() == "2" }
    }

    @Test
    fun theListRowsOfBooksNotDownloadedShowNoPageReadAndNoDownloadBar() {
        val main = mainScreen()
        val page = main.host().childFragmentManager.fragments.first { it is app.mybooks.MyBooksFragment2 }
        // The display mode, list or bookshelf, is saved through the sort repository's store, and
        // the page follows it.
        val store = ViewModelProvider(page, page.defaultViewModelProviderFactory)[MyBooksListViewModel::class.java].sortRepository.repository
        runBlocking { store.saveMenuOrder(DisplayState.LIST) }
        try {
            val list = page.requireView().findViewById<RecyclerView>(R.id.book_list)!!
            // Keeps only children that have a title view, so children of other layouts are
            // skipped, and it reads the children again on each call because the list rebinds them.
            fun rows() = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.my_books_item_title) != null }
            waitUntil("the list rows", 60_000) { rows().isNotEmpty() }
            rows().forEach { row ->
                assertEquals("", row.requireViewById<TextView>(R.id.my_books_item_read_text).text.toString())
                assertEquals(View.GONE, row.requireViewById<View>(R.id.my_books_item_download_state).visibility)
            }
        } finally {
            // Runs even if an assertion fails, so the saved display mode goes back to bookshelf,
            // whose cells the other tests look up.
            runBlocking { store.saveMenuOrder(DisplayState.BOOKSHELF) }
        }
    }
}
