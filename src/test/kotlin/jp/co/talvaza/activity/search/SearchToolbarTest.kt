/*
 * Checks the search toolbar that the main screen puts in its toolbar container. A tap on its title
 * goes one step up from the search screen to My books, and from the results it returns to My books
 * with the search screen popped. The results destination is swapped for a plain Fragment, so
 * reaching it shows nothing of its own. After the test, close shuts both the main screen and the
 * server started by SearchServerApplication.
 */
package jp.co.talvaza.activity.search

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import app.databinding.ToolbarBindingBase
import app.ui.toolbar.SearchToolbarFragment
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.mainscreen.closeMainScreens
import jp.co.talvaza.activity.mainscreen.launchMainScreen
import jp.co.talvaza.activity.start.waitUntil
import jp.co.talvaza.activity.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The search toolbar in the main screen's toolbar place leaves the search screens as its code says. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SearchServerApplication::class)
class SearchToolbarTest {
    private val app = RuntimeEnvironment.getApplication() as SearchServerApplication
    private lateinit var main: MainActivity
    private lateinit var nav: NavController

    /** The main screen goes before the next test, so it does not follow that test's stores. */
    @After
    fun close() {
        closeMainScreens()
        app.server.shutdown()
    }

    /** The toolbar the main screen placed for the search screens. */
    private fun toolbar(): ToolbarBindingBase {
        // The toolbar fragment is replaced after each navigation, so the test waits until the
        // container holds the search toolbar.
        waitUntil("the search toolbar") { main.supportFragmentManager.findFragmentById(R.id.toolbarContainer) is SearchToolbarFragment }
        // The binding type is inferred from the return type; the !! fails if the view carries no
        // data binding.
        return DataBindingUtil.getBinding(main.supportFragmentManager.findFragmentById(R.id.toolbarContainer)!!.requireView())!!
    }

    @Test
    fun theCancelGoesBackFromSearchAndBackToMyBooksFromTheResults() {
        main = launchMainScreen(app)
        nav = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        (nav.graph.findNode(R.id.searchResultFragment) as FragmentNavigator.Destination).setClassName(Fragment::class.java.name)
        // Starting from My books makes the myBooksFragment actions valid for the navigations that
        // follow.
        nav.navigate(R.id.myBooksFragment)
        nav.navigate(R.id.myBooksFragment_to_searchFragment)
        val bar = toolbar()
        // On this screen the toolbar's cancel button shows the search title string.
        assertEquals(main.getString(R.string.title_search), bar.cancelButton.text.toString())

        // On the search screen: one step up, to My books.
        bar.titleText.performClick()
        // From the search screen the title tap ends on My books.
        waitUntil("My books") { nav.currentDestination!!.id == R.id.myBooksFragment }

        // On the results: back to My books past the search screen.
        nav.navigate(R.id.myBooksFragment_to_searchFragment)
        // The back stack is now My books, search, results; the title tap must skip over search.
        nav.navigate(R.id.searchFragment_to_searchResultFragment)
        // toolbar() is called again because a new toolbar fragment replaced the old one after
        // navigation.
        toolbar().titleText.performClick()
        waitUntil("My books again") { nav.currentDestination!!.id == R.id.myBooksFragment }
        // getBackStackEntry throws when the destination is not on the back stack. runCatching
        // turns that into null, so the check proves the search screen was popped and not just
        // hidden.
        assertEquals(null, runCatching { nav.getBackStackEntry(R.id.searchFragment) }.getOrNull())
    }
}
