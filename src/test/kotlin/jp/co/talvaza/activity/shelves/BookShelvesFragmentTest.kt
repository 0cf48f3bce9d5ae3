/*
 * Checks the book shelves screen inside a LoginActivity after a login against the local server.
 * RecordedNavigator lets a test build its own NavHostController whose destinations only record
 * that they were reached. A tap can therefore be checked by the controller's current destination,
 * with no real screen opened. With the main account, the test checks both grids, the newest user
 * shelf's cell, and that a tap opens My books on that shelf. With the second account, which has no
 * shelves, it checks the panel and the browser intent of its button. cell lays the RecyclerView
 * out so that its view holders exist.
 */
package jp.co.talvaza.activity.shelves

import app.ext.createLocaleConfiguredContext
import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavOptions
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavAction
import app.databinding.NoListBinding
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.recyclerview.widget.RecyclerView
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.book_shelf.entity.BookShelfPref
import jp.co.talvaza.activity.remote.EMAIL
import jp.co.talvaza.activity.remote.PASSWORD
import jp.co.talvaza.activity.start.ServerReleaseApplication
import jp.co.talvaza.activity.start.waitUntil
import jp.co.talvaza.activity.ui.book_shelves.BookShelvesFragment
import jp.co.talvaza.activity.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A navigator that only records where the screen went. */
@Navigator.Name("recorded")
class RecordedNavigator : Navigator<NavDestination>() {
    /**
     * A plain NavDestination is enough, because this navigator never shows anything.
     */
    override fun createDestination() = NavDestination(this)

    /**
     * Returning the destination tells the controller the navigation happened, so it becomes the
     * current destination.
     */
    override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?) =
        destination

    /**
     * Reports every pop as done, because there is no real back stack to unwind.
     */
    override fun popBackStack() = true
}

/** The book shelves screen hosted in the app's activity after a login. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ServerReleaseApplication::class)
class BookShelvesFragmentTest {
    /**
     * The application context, used for strings and for the controller below.
     */
    private val app = RuntimeEnvironment.getApplication()

    private fun openScreen(): Pair<LoginActivity, BookShelvesFragment> {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val fragment = BookShelvesFragment()
        // Over the activity's own screens, and without its navigation host as the primary one: the shelves screen's own
        // controller (set below) takes its navigation.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).setPrimaryNavigationFragment(null).commitNow()
        // The caller still has to attach a controller to the fragment's view, as navController
        // does.
        return activity to fragment
    }

    /** The main graph's two screens and the action between them, as the shelves screen navigates. */
    private fun navController(fragment: BookShelvesFragment): NavHostController {
        // A standalone controller; only the navigator added next can build its destinations.
        val nav = NavHostController(app)
        val navigator = RecordedNavigator()
        nav.navigatorProvider.addNavigator(navigator)
        // A two-screen graph starting on the shelves; the shelves destination carries the action
        // whose target is My books.
        nav.graph = NavGraph(nav.navigatorProvider.getNavigator(NavGraphNavigator::class.java)).apply {
            addDestination(navigator.createDestination().apply {
                id = R.id.bookShelvesFragment
                putAction(R.id.bookShelvesFragment_to_myBooksFragment, NavAction(R.id.myBooksFragment))
            })
            addDestination(navigator.createDestination().apply { id = R.id.myBooksFragment })
            setStartDestination(R.id.bookShelvesFragment)
        }
        // Stored on the fragment's view, so Navigation's lookup from any view inside the fragment
        // finds this controller.
        Navigation.setViewNavController(fragment.requireView(), nav)
        return nav
    }

    @Test
    fun showsTheShelvesAndATapOpensMyBooksOnTheShelf() {
        // Logs in and waits for the first sync, so the shelves screen has server data to show.
        logInAndSync(EMAIL, PASSWORD)
        val (_, fragment) = openScreen()
        val nav = navController(fragment)
        val binding = DataBindingUtil.getBinding<NoListBinding>(fragment.requireView())!!
        // Each grid must show two items: the built-in shelves in the first and the user shelves in
        // the second.
        waitUntil("both grids") { binding.recyclerView.adapter!!.itemCount == 2 && binding.recyclerView2.adapter!!.itemCount == 2 }
        // The title is formatted with the count of user shelves, 2.
        assertEquals(app.getString(R.string.book_shelves_title, 2), binding.titleView.text.toString())
        assertEquals(View.GONE, binding.noListContainer.visibility)
        // The newest user shelf first: "Seasons" with its three books, all of them shown as covers.
        val cell = cell(binding.recyclerView2, 0)
        // The server's newest user shelf comes first in the second grid.
        assertEquals("Seasons", cell.findViewById<TextView>(R.id.shelfTitle)!!.text.toString())
        assertEquals("3", cell.findViewById<TextView>(R.id.shelfCount)!!.text.toString())
        assertEquals(3, cell.findViewById<RecyclerView>(R.id.shelfList)!!.adapter!!.itemCount)
        // The first built-in cell is the all-books shelf, labelled through the locale-configured
        // context.
        assertEquals(app.createLocaleConfiguredContext().getString(R.string.book_shelf_list_all), cell(binding.recyclerView, 0).findViewById<TextView>(R.id.shelfTitle)!!.text.toString())

        cell.performClick()
        // The tap navigates through the recorded controller, so reaching the My books destination
        // proves the action was used.
        waitUntil("My books") { nav.currentDestination?.id == R.id.myBooksFragment }
        // The tapped shelf is stored as the last shelf, the one My books opens on.
        assertEquals(32, BookShelfPref(app).lastBookShelfId)
    }

    @Test
    fun withoutShelvesThePanelLinksToThePremiumPage() {
        // The second account has no user shelves, so the screen shows its panel instead of the
        // second grid.
        logInAndSync("second@example.com", "quiet-garden-3")
        val (activity, fragment) = openScreen()
        val binding = DataBindingUtil.getBinding<NoListBinding>(fragment.requireView())!!
        waitUntil("the panel") { binding.recyclerView.adapter!!.itemCount == 2 }
        assertEquals(View.VISIBLE, binding.noListContainer.visibility)
        assertEquals(View.GONE, binding.titleView.visibility)
        assertEquals(View.GONE, binding.recyclerView2.visibility)
        // The button's text is set after the panel appears, so it is waited for separately.
        waitUntil("the panel's texts") { binding.noListButton.text.isNotEmpty() }
        assertEquals(app.getString(R.string.book_shelves_nolist_body_novip), binding.noListInfo.text.toString())
        assertEquals(app.getString(R.string.book_shelves_nolist_button_novip), binding.noListButton.text.toString())
        binding.noListButton.performClick()
        // The click starts an activity asynchronously; peek leaves the intent in place for the
        // next line to read.
        waitUntil("the browser") { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // Compared with the exact URL the button opens, the page for an account without premium.
        assertEquals("https://system.service.example/mypage/premium_paypal_on.php", intent.dataString)
    }

    private fun cell(list: RecyclerView, position: Int): View {
        // With no measure and layout the RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition returns null; a 1080 by 1920 area fits the first cells.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
