package jp.co.talvaza.activity.search

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import app.databinding.ToolbarBindingBase
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.mainscreen.launchMainScreen
import jp.co.talvaza.activity.start.waitUntil
import jp.co.talvaza.activity.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Issue 7: the search toolbar in the main screen's toolbar place leaves the search screens as its code says. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SearchServerApplication::class)
class SearchToolbarTest {
    private val app = RuntimeEnvironment.getApplication() as SearchServerApplication
    private lateinit var main: MainActivity
    private lateinit var nav: NavController

    @After
    fun close() = app.server.shutdown()

    /** The toolbar comes into the build with NavigationClickListener (its title's click); until then this test is skipped. */
    @Before
    fun toolbarIsBuilt() = assumeTrue(runCatching { Class.forName("app.ui.toolbar.SearchToolbarFragment") }.isSuccess)

    private fun toolbar(): ToolbarBindingBase {
        val fragment = Class.forName("app.ui.toolbar.SearchToolbarFragment").getDeclaredConstructor().newInstance() as Fragment
        main.supportFragmentManager.beginTransaction().replace(R.id.toolbarContainer, fragment).commitNow()
        return DataBindingUtil.getBinding(fragment.requireView())!!
    }

    @Test
    fun theCancelGoesBackFromSearchAndBackToMyBooksFromTheResults() {
        main = launchMainScreen(app)
        nav = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        (nav.graph.findNode(R.id.searchResultFragment) as FragmentNavigator.Destination).setClassName(Fragment::class.java.name)
        nav.navigate(R.id.myBooksFragment)
        nav.navigate(R.id.myBooksFragment_to_searchFragment)
        val bar = toolbar()
        assertEquals(app.getString(R.string.title_search), bar.cancelButton.text.toString())

        // On the search screen: one step up, to My books.
        bar.titleText.performClick()
        waitUntil("My books") { nav.currentDestination!!.id == R.id.myBooksFragment }

        // On the results: back to My books past the search screen.
        nav.navigate(R.id.myBooksFragment_to_searchFragment)
        nav.navigate(R.id.searchFragment_to_searchResultFragment)
        bar.titleText.performClick()
        waitUntil("My books again") { nav.currentDestination!!.id == R.id.myBooksFragment }
        assertEquals(null, runCatching { nav.getBackStackEntry(R.id.searchFragment) }.getOrNull())
    }
}
