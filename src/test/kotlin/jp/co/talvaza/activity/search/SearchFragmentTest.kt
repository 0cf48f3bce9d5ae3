/*
 * Drives the real search screen inside MainActivity's navigation host, logged in against
 * SearchServerApplication's server, and checks searching, the history list and deleting history.
 * openSearch launches the main screen and turns the results destination into a blank Fragment, so
 * a search only moves to the results destination id, and then it navigates to the search screen.
 * Each search goes to results. backFromResults checks the word in the activity-scoped
 * SearchResultViewModel, pops back, and calls screen() again to get the binding of the search
 * screen now shown. After every test the main screens close and the server shuts down.
 */
package jp.co.talvaza.activity.search

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import android.view.View
import android.widget.TextView
import app.databinding.SearchResultBinding2
import app.ui.searchresult.SearchResultViewModel
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.mainscreen.closeMainScreens
import jp.co.talvaza.activity.mainscreen.launchMainScreen
import jp.co.talvaza.activity.start.waitUntil
import jp.co.talvaza.activity.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** The search screen on the main screen's graph, logged in against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SearchServerApplication::class)
class SearchFragmentTest {
    private val app = RuntimeEnvironment.getApplication() as SearchServerApplication
    private lateinit var main: MainActivity
    private lateinit var nav: NavController

    /** The main screen goes before the next test, so it does not follow that test's stores. */
    @After
    fun close() {
        closeMainScreens()
        app.server.shutdown()
    }

    /** Opens the search screen as the My books toolbar does; the results destination is a blank fragment. */
    private fun openSearch(): SearchResultBinding2 {
        main = launchMainScreen(app)
        // The NavController of the activity's nav host. The tests navigate with it and read its
        // current destination.
        nav = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        (nav.graph.findNode(R.id.searchResultFragment) as FragmentNavigator.Destination).setClassName(Fragment::class.java.name)
        nav.navigate(R.id.searchFragment)
        return screen()
    }

    /** The search screen's binding, once it is shown (again). */
    private fun screen(): SearchResultBinding2 {
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Polls until the host's first child is the search fragment, matched by class name, and
        // its view exists. Views appear asynchronously after navigation.
        waitUntil("the search screen") { host.childFragmentManager.fragments.firstOrNull()?.takeIf { it.javaClass.name == SEARCH_FRAGMENT }?.view != null }
        // Reads the data binding already attached to the fragment's root view. The !! fails if
        // that layout is not data-bound.
        return DataBindingUtil.getBinding(host.childFragmentManager.fragments.first().requireView())!!
    }

    /** Types [word] and presses the field's own keyboard action. */
    private fun SearchResultBinding2.search(word: String) {
        searchInput.setText(word)
        // Sends the action the field's own imeOptions declare, so the screen sees the same action
        // a keyboard press would send.
        searchInput.onEditorAction(searchInput.imeOptions)
    }

    private fun SearchResultBinding2.rows() = resultList.run {
        // The raw ints are MeasureSpecs with the UNSPECIFIED mode, and the layout pass makes the
        // list create its child rows so childCount reflects the bound items.
        measure(1000, 4000); layout(0, 0, 1000, 4000)
        (0 until childCount).map { getChildAt(it) }
    }

    /**
     * Each row's text comes from its search_history_word view, in on-screen order.
     */
    private fun SearchResultBinding2.words() = rows().map { it.findViewById<TextView>(R.id.search_history_word)!!.text.toString() }

    /** The results open with [word]; back to the search screen. */
    private fun backFromResults(results: SearchResultViewModel, word: String): SearchResultBinding2 {
        // The results destination is reached only once the screen has put the word into the shared
        // view model.
        waitUntil("the results") { nav.currentDestination!!.id == R.id.searchResultFragment }
        assertEquals(word, results.searchWord.value)
        // Popping returns to the search screen, whose view must be looked up again.
        nav.popBackStack()
        return screen()
    }

    @Test
    fun theImeActionSearchesAndSavesTheWordNewestFirstAnEntryTapSearchesItAndDeleteHistoryEmptiesTheList() {
        var screen = openSearch()
        // Scoped to the activity, this is the same instance the search screen writes the word
        // into.
        val results = ViewModelProvider(main)[SearchResultViewModel::class.java]
        // An empty word does nothing.
        screen.search("")
        // Drains the main looper so any navigation an empty word might start would already have
        // happened.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.searchFragment, nav.currentDestination!!.id)

        screen.search("garden")
        screen = backFromResults(results, "garden")
        screen.search("harbor")
        screen = backFromResults(results, "harbor")
        // The second search is on top, so the list runs newest first.
        waitUntil("history newest first") { screen.words() == listOf("harbor", "garden") }

        // Tapping an entry searches its word (and moves it to the top).
        screen.rows()[1].performClick()
        // The word of the tapped second row, "garden", is the one that reached the results.
        screen = backFromResults(results, "garden")
        waitUntil("garden on top") { screen.words() == listOf("garden", "harbor") }

        // "Delete history" shows while there are words (the empty-history text does not); it asks first; OK deletes every word.
        val none = screen.root.findViewById<View>(R.id.search_history_empty)!!
        // emptyText is the "Delete history" control. The separate search_history_empty view is the
        // empty-history text.
        assertTrue(screen.emptyText.isShown && !none.isShown)
        screen.emptyText.performClick()
        // The confirmation is the newest dialog, and the positive button confirms the deletion.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Both conditions must hold: no rows, and the empty-history text visible.
        waitUntil("an empty history") { screen.words().isEmpty() && none.isShown }

        // The confirmation is asked once: back from another search, it does not show again.
        val asked = ShadowDialog.getShownDialogs().size
        screen.search("harbor")
        screen = backFromResults(results, "harbor")
        waitUntil("the new word") { screen.words() == listOf("harbor") }
        assertEquals(asked, ShadowDialog.getShownDialogs().size)
    }
}

/**
 * The search fragment is matched by this class name string, not by type.
 */
private const val SEARCH_FRAGMENT = "jp.co.talvaza.activity.ui.search.SearchFragment"
