/*
 * Drives MainActivity through its navigation host and checks two effects on My books. Picking a
 * user shelf opens My books on only that shelf's books, and picking the dark background makes
 * every shelf row draw the dark images. The helpers navigate by destination id and find the
 * MyBooksFragment2 page inside the My books host. They then search its view tree for the
 * BookShelfRecyclerView and read the rows from its adapter. onMainScreen logs in first and always
 * tears the activity down afterwards.
 */
package jp.co.talvaza.activity.shelves

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MyBooksBackgroundSettingBinding
import app.databinding.NoListBinding
import app.mybooks.BookShelfView
import app.mybooks.MyBooksFragment2
import book.list.MyBooksRowItem
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.setting.entity.MyBooksBackgroundSetting
import jp.co.talvaza.activity.data.setting.entity.MyBooksBackgroundSettingPref
import jp.co.talvaza.activity.mainscreen.mainScreenController
import jp.co.talvaza.activity.remote.EMAIL
import jp.co.talvaza.activity.remote.PASSWORD
import jp.co.talvaza.activity.start.ServerReleaseApplication
import jp.co.talvaza.activity.start.waitUntil
import jp.co.talvaza.activity.ui.main.MainActivity
import jp.co.talvaza.activity.ui.my_books.BookShelfRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** From the book shelves and the background setting to My books. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ServerReleaseApplication::class)
class ShelvesToMyBooksTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Looked up again on every use, so it always reflects the fragment now at nav_host_fragment.
     */
    private val MainActivity.navHost get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /** Goes to [destination] and hands back the screen's view. */
    private fun MainActivity.open(destination: Int): View {
        navHost.navController.navigate(destination)
        // Without this the navigation's fragment transaction is still pending, and the primary
        // navigation fragment read next would be the old screen or null.
        navHost.childFragmentManager.executePendingTransactions()
        return navHost.childFragmentManager.primaryNavigationFragment!!.requireView()
    }

    /** The all-books page of the My books host, once shown. */
    private fun MainActivity.allBooksList(): BookShelfRecyclerView? {
        // Returns null while the host, the page or its view is not there yet, so callers can keep
        // polling through waitUntil.
        val host = navHost.childFragmentManager.primaryNavigationFragment ?: return null
        val page = host.childFragmentManager.fragments.filterIsInstance<MyBooksFragment2>().firstOrNull()?.view ?: return null
        return find(page, BookShelfRecyclerView::class.java)
    }

    /**
     * Depth-first search in child order: the view itself wins if it is of the type, else the first
     * match among its descendants, else null.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    private fun MainActivity.shownBooks(): List<String> {
        // An empty list while the page is not shown, which lets waitUntil poll on isNotEmpty.
        val adapter = allBooksList()?.groupAdapter ?: return emptyList()
        // Only MyBooksRowItem entries count, and blank placeholder books inside a row are dropped.
        // The filenames are sorted so the assertion does not depend on row order.
        return (0 until adapter.itemCount).map { adapter.getItem(it) }.filterIsInstance<MyBooksRowItem>()
            .flatMap { row -> row.items.filter { !it.model.isBlankBook }.map { it.model.book.filename } }.sorted()
    }

    /** Logs in, opens the main screen for [test], and closes it afterwards. */
    private fun onMainScreen(test: (MainActivity) -> Unit) {
        logInAndSync(EMAIL, PASSWORD)
        val controller = mainScreenController(app)
        try {
            test(controller.get())
        } finally {
            // Runs in finally, so a failed assertion still pauses, stops and destroys the
            // activity.
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun choosingAShelfOpensMyBooksOnItsBooks() = onMainScreen { main ->
        val shelves = DataBindingUtil.getBinding<NoListBinding>(main.open(R.id.bookShelvesFragment))!!
        // The logged-in account is expected to have exactly two user shelves.
        waitUntil("the user shelves") { shelves.recyclerView2.adapter?.itemCount == 2 }
        // The list has created no view holders until it is measured and laid out with a size.
        // Without these two lines the lookup of position 0 would return null.
        shelves.recyclerView2.measure(0, 0)
        shelves.recyclerView2.layout(0, 0, 1080, 1920)
        // The newest user shelf, "Seasons".
        shelves.recyclerView2.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil("My books") { main.navHost.navController.currentDestination?.id == R.id.myBooksFragment }
        // Navigation comes before the list fills, so this waits for the first non-empty read
        // before comparing.
        waitUntil("the shelf's books") { main.shownBooks().isNotEmpty() }
        assertEquals(listOf("garden_diary.txt", "mountain_notes.pdf", "winter_tales.pdf"), main.shownBooks())
    }

    @Test
    fun myBooksDrawsItsShelvesOnTheChosenBackground() = onMainScreen { main ->
        val setting = DataBindingUtil.getBinding<MyBooksBackgroundSettingBinding>(main.open(R.id.myBooksBackgroundSettingFragment))!!
        // The default row becomes checked only once the stored choice has been read. Waiting for
        // it keeps the click below from racing that read.
        waitUntil("the stored choice") { setting.defaultRow.radio.isChecked }
        setting.darkRow.performClick()
        // My books is opened only once the dark choice has reached the preference it reads from.
        waitUntil("the save") { MyBooksBackgroundSettingPref(app).fetch() == MyBooksBackgroundSetting.DARK }

        main.open(R.id.myBooksFragment)
        fun shelfViews(): List<BookShelfView> {
            val list = main.allBooksList() ?: return emptyList()
            // Searches each child row for a BookShelfView. Only those with a bookShelfSetting
            // count, meaning ones already given a background setting.
            return (0 until list.childCount).mapNotNull { find(list.getChildAt(it), BookShelfView::class.java) }
                .filter { it.bookShelfSetting != null }
        }
        // At least two rows, so both the even and the odd image are checked.
        waitUntil("the shelves drawn") { shelfViews().size >= 2 }
        // Every row on the dark pictures, alternating even and odd.
        val rows = shelfViews()
        assertTrue(rows.all { it.bookShelfSetting!!.setting == MyBooksBackgroundSetting.DARK })
        // Row index decides the image: with three rows, indices 0, 1 and 2 expect the even, odd
        // and even dark images. These are compared with the resource id each background drawable
        // was created from.
        assertEquals(
            rows.indices.map { if (it % 2 == 0) MyBooksBackgroundSetting.DARK.evenBackgroundImage else MyBooksBackgroundSetting.DARK.oddBackgroundImage },
            rows.map { shadowOf(it.background).createdFromResId })
    }
}
