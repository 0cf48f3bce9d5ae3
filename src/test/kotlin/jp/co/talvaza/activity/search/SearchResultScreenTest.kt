/*
 * Drives the search results screen under Robolectric. search() logs in through the app's
 * component, syncs the books, starts the login activity with its nav host and repoints the main
 * graph's start destination to a bare Fragment. It then sets the word on the activity's results
 * view model, runs the searches and navigates to the results fragment. Tests wait on that
 * fragment's tabs and lists, and grant premium on the server first where the word tab must be
 * usable. Two tests detach and attach fragments and check that the bindings follow the new views.
 */
package jp.co.talvaza.activity.search

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SearchResultBinding3
import app.di.AppComponent
import app.ui.searchresult.SaveSearchWordAction
import app.ui.searchresult.SearchResultTitleFragment
import app.ui.searchresult.SearchResultWordFragment
import app.ui.searchresult.SearchResultViewModel
import app.ui.searchresult.bodySearchEligibilityAction
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.remote.EMAIL
import jp.co.talvaza.activity.remote.PASSWORD
import jp.co.talvaza.activity.start.waitUntil
import jp.co.talvaza.activity.ui.login.LoginActivity
import jp.co.talvaza.activity.ui.search_result.SearchResultFragment
import kotlinx.coroutines.Dispatchers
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
import org.robolectric.annotation.GraphicsMode

/** The search results screen hosted in the app's nav host on the main graph, logged in against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SearchServerApplication::class)
class SearchResultScreenTest {
    /**
     * The app is cast to reach its server and syncAllBooks; nav and host stay unset until search()
     * runs, so every test calls it first.
     */
    private val app = RuntimeEnvironment.getApplication() as SearchServerApplication
    private val component = app.generatedComponent() as AppComponent
    private lateinit var nav: NavController
    private lateinit var host: NavHostFragment

    /**
     * Shuts down the app's server after each test.
     */
    @After
    fun close() = app.server.shutdown()

    /** Logs in, syncs the books, then searches [word] as the search screen does and opens the results. */
    private fun search(word: String): SearchResultFragment {
        runBlocking {
            val tokens = component.createTokenRepository()
            tokens.login(EMAIL, PASSWORD)
            // The token is saved to the user repository, and the sync is collected to its end, so
            // the books are stored before the activity starts.
            AppComponent.provideUserRepository(component).saveToken(tokens.fetch()!!)
            app.syncAllBooks.execute().collect { }
        }
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        host = screen.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        nav = host.navController
        val graph = nav.navInflater.inflate(R.xml.main_nav_graph)
        (graph.findNode(graph.startDestination) as FragmentNavigator.Destination).setClassName(Fragment::class.java.name)
        nav.graph = graph
        // The search screen (SearchFragment.openSearchResult): the word goes to the activity's results view
        // model, titles are searched, words too when this reader may search bodies.
        val viewModel = ViewModelProvider(screen)[SearchResultViewModel::class.java]
        viewModel.searchWord.value = word
        // runBlocking waits for both actions on the IO dispatcher, so searchActive, read just
        // below, is settled first.
        runBlocking(Dispatchers.IO) {
            SaveSearchWordAction(viewModel).run()
            bodySearchEligibilityAction(viewModel)
        }
        viewModel.searchTitles()
        // Only when searchActive is set are the results cleared and the word search added.
        if (viewModel.searchActive) {
            viewModel.clearResults()
            viewModel.searchWords()
        }
        nav.navigate(R.id.searchResultFragment)
        // The navigation shows up in the child fragment manager later, so the test polls for the
        // results fragment.
        waitUntil("results screen") { host.childFragmentManager.fragments.firstOrNull() is SearchResultFragment }
        return host.childFragmentManager.fragments.first() as SearchResultFragment
    }

    /**
     * Position 0 is the title tab and position 1 the word tab, as the tests use them.
     */
    private fun tab(fragment: SearchResultFragment, position: Int) = fragment.binding!!.tabLayout.getTabAt(position)!!

    /**
     * Reads the hit count that a tab shows, such as "(1)".
     */
    private fun count(fragment: SearchResultFragment, position: Int) =
        tab(fragment, position).customView!!.findViewById<TextView>(R.id.hit_num)!!.text.toString()

    private fun titleFragment(fragment: SearchResultFragment): SearchResultTitleFragment {
        // Waits until the title tab's fragment exists and has a view, so its binding can be read.
        waitUntil("title tab") { fragment.childFragmentManager.fragments.any { it is SearchResultTitleFragment && it.view != null } }
        return fragment.childFragmentManager.fragments.first { it is SearchResultTitleFragment } as SearchResultTitleFragment
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aTitleSearchListsTheMatchingTitlesAndTheWordTabIsDisabledForAStandardReader() {
        val fragment = search("harbor")
        assertTrue(fragment.binding is SearchResultBinding3)
        // One search bar shows, its box holding the word.
        val bar = fragment.binding!!
        waitUntil("the word in the box") { bar.searchBox.text.toString() == "harbor" }
        // Only the lower search bar shows; the top one stays hidden.
        assertEquals(listOf(true, false), listOf(bar.searchBar.isShown, bar.searchBarTop.isShown))
        val list = titleFragment(fragment).binding!!.resultRecyclerView
        // Both the adapter's item count and the laid-out children must be one, so exactly one row
        // exists.
        waitUntil("title rows") { list.adapter!!.itemCount == 1 && list.childCount == 1 }
        assertEquals("quiet_harbor", list.getChildAt(0).findViewById<TextView>(R.id.title_text)!!.text.toString())
        // Its cover: the server's image for the book.
        val png = stubserver.BookFiles.png(1001)
        // The server's PNG for book 1001 is decoded, and its top-left pixel must equal the centre
        // pixel of the shown cover; comparing single pixels lets the shown bitmap be scaled.
        val serverCover = android.graphics.BitmapFactory.decodeByteArray(png, 0, png.size).getPixel(0, 0)
        waitUntil("the cover") {
            (list.getChildAt(0).findViewById<ImageView>(R.id.title_cover)!!.drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) } == serverCover
        }
        assertEquals("(1)", count(fragment, 0))
        // Not premium: the word tab cannot be chosen.
        assertFalse(tab(fragment, 1).view.isEnabled)
    }

    @Test
    fun theTabsViewsMadeAgainAreBoundOnTheirNewViews() {
        // Premium is granted before searching, so bodySearchEligibilityAction lets the word search
        // run.
        app.server.makePremium(EMAIL)
        val fragment = search("harbor")
        titleFragment(fragment)
        waitUntil("word tab enabled") { tab(fragment, 1).view.isEnabled }
        tab(fragment, 1).select()
        waitUntil("word tab") { fragment.childFragmentManager.fragments.any { it is SearchResultWordFragment && it.view != null } }
        // The results' view is made again, as on coming back from the back stack; the tabs keep their bindings.
        host.childFragmentManager.beginTransaction().detach(fragment).commitNow()
        host.childFragmentManager.beginTransaction().attach(fragment).commitNow()
        val tabs = fragment.childFragmentManager.fragments.filter { it.view != null }
        assertEquals(2, tabs.size)
        assertTrue(tabs.all { it.viewLifecycleOwner === ((it as? SearchResultTitleFragment)?.binding ?: (it as SearchResultWordFragment).binding)!!.lifecycleOwner })
    }

    @Test
    fun aSearchWithoutResultsNamesTheWord() {
        val fragment = search("zeppelin")
        val title = titleFragment(fragment).binding!!
        // With no hits, the message is visible and names the word, the list is gone and the title
        // tab shows "(0)".
        waitUntil("no-result message") { title.titleBinding.root.visibility == View.VISIBLE && title.titleBinding.message!!.text.contains("zeppelin") }
        assertEquals(View.GONE, (title.resultRecyclerView as RecyclerView).visibility)
        assertEquals("(0)", count(fragment, 0))
    }

    @Test
    fun aPremiumReadersWordTabListsTheBooksHoldingTheWordWithTheirPages() {
        app.server.makePremium(EMAIL)
        val fragment = search("harbor")
        waitUntil("word tab enabled") { tab(fragment, 1).view.isEnabled }
        // The word tab is chosen after the results came, as a reader does.
        waitUntil("the word results") { fragment.viewModel.wordResults.value?.size == 2 }
        tab(fragment, 1).select()
        waitUntil("word tab") { fragment.childFragmentManager.fragments.any { it is SearchResultWordFragment && it.view != null } }
        val list = (fragment.childFragmentManager.fragments.first { it is SearchResultWordFragment } as SearchResultWordFragment).binding!!.resultList
        fun titles() = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.word_footer_text)?.text?.toString() }
        // Measure and layout run by hand on each poll so the RecyclerView creates its rows; 1080
        // by 4000 leaves room for both.
        waitUntil("word rows") { list.measure(0, 0); list.layout(0, 0, 1080, 4000); titles().size == 2 }
        assertEquals("(2)", count(fragment, 1))
        assertEquals(listOf("quiet_harbor", "winter_tales"), titles())
        // The first row's footer gives the number of pages holding the word, here two.
        waitUntil("the page count") { list.getChildAt(0).findViewById<TextView>(R.id.word_footer_view)!!.text.toString() == "(Pages: 2)" }
    }

}
