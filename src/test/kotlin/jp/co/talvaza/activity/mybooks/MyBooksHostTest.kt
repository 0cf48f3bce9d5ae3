/*
 * Logs in through the real LoginActivity and then builds MainActivity. It checks that the nav
 * graph starts on MyBooksFragment, that its tab layout lists the All and Downloaded labels in that
 * order, and that the shelf list eventually shows the account's files. shelfList finds the list
 * anywhere under the window's decor view, and shown() reads book filenames from its Groupie
 * adapter on each poll.
 */
package jp.co.talvaza.activity.mybooks

import android.app.Application
import android.widget.Button
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import book.list.MyBooksRowItem
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.remote.EMAIL
import jp.co.talvaza.activity.remote.PASSWORD
import jp.co.talvaza.activity.start.ServerReleaseApplication
import jp.co.talvaza.activity.start.waitUntil
import jp.co.talvaza.activity.ui.login.LoginActivity
import jp.co.talvaza.activity.ui.main.MainActivity
import jp.co.talvaza.activity.ui.my_books.BookShelfRecyclerView
import jp.co.talvaza.activity.ui.my_books.MyBooksFragment
import jp.co.talvaza.activity.ui.my_books.MyBooksTabLayoutView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The My books host, the main screen's start, shows its two tabs and the current shelf's books. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ServerReleaseApplication::class)
class MyBooksHostTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun afterLoginTheHostShowsBothTabsAndTheShelfsBooks() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.login_email)!!.setText(EMAIL)
        login.findViewById<EditText>(R.id.login_password)!!.setText(PASSWORD)
        login.findViewById<Button>(R.id.login_button)!!.performClick()
        // The login screen finishes only after the first refresh, so this waits up to 60 seconds
        // for that.
        waitUntil("the end of the first refresh", 60_000) { login.isFinishing }
        // Sets the boolean in the TutorialPref preferences before MainActivity is built, and
        // commit writes it synchronously.
        app.getSharedPreferences("TutorialPref", Application.MODE_PRIVATE).edit().putBoolean("Tutorial_V3.0", true).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // My books is the start screen.
        assertEquals(R.id.myBooksFragment, nav.navController.currentDestination!!.id)
        val host = nav.childFragmentManager.primaryNavigationFragment as MyBooksFragment
        val tabs = host.requireView().findViewById<MyBooksTabLayoutView>(R.id.tabLayout)!!
        assertEquals(listOf(main.getString(R.string.my_books_tab_all), main.getString(R.string.my_books_tab_downloaded)),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        fun shown(): List<String> {
            // Searched anew each poll; an empty list until the list and its adapter exist.
            val list = shelfList(main.window.decorView) ?: return emptyList()
            val adapter = list.groupAdapter ?: return emptyList()
            return (0 until adapter.itemCount).map { adapter.getItem(it) }.filterIsInstance<MyBooksRowItem>()
                .flatMap { row -> row.items.filter { !it.model.isBlankBook }.map { it.model.book.filename } }
        }
        // Waits for one known file and then checks that both are listed.
        waitUntil("the shelf's books") { shown().contains("winter_tales.pdf") }
        assertTrue(shown().containsAll(listOf("winter_tales.pdf", "recipes.pdf")))
    }

    /**
     * Depth-first search that returns the first BookShelfRecyclerView in child order, or null when
     * none is found.
     */
    private fun shelfList(view: android.view.View): BookShelfRecyclerView? = when (view) {
        is BookShelfRecyclerView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shelfList(view.getChildAt(it)) }
        else -> null
    }
}
