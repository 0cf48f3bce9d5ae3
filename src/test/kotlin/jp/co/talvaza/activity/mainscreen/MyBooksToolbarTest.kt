package jp.co.talvaza.activity.mainscreen

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.ui.toolbar.BookShelfViewModel
import app.ui.toolbar.MyBooksToolbarFragment
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.start.ServerReleaseApplication
import jp.co.talvaza.activity.start.waitUntil
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The My books toolbar in the main screen's toolbar place: its title is the current shelf's name; its icon buttons' words. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ServerReleaseApplication::class)
class MyBooksToolbarTest {
    @After
    fun closeScreens() = closeMainScreens()

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theTitleIsTheCurrentShelfsName() {
        val main = launchMainScreen(app)
        // My books, the start screen, has its own toolbar in the main screen's toolbar place.
        waitUntil("the My books toolbar") { main.supportFragmentManager.findFragmentById(R.id.toolbarContainer) is MyBooksToolbarFragment }
        val title = main.findViewById<TextView>(R.id.toolbarTitle)!!
        // No shelf chosen: the shelf of all books.
        waitUntil("the shelf's name") { title.text.toString() == main.getString(R.string.book_shelf_list_all) }
    }

    @Test
    fun theIconButtonsShowTheirWordsInsideTheWindow() {
        val main = launchMainScreen(app)
        val bar = main.findViewById<ViewGroup>(R.id.toolbarContainer)!!
        fun word(text: Int) = texts(bar).firstOrNull { it.isShown && it.text.toString() == main.getString(text) }
        waitUntil("the drawer button's word") { word(R.string.art_word_menu) != null }
        val window = Rect(0, 0, main.window.decorView.width, main.window.decorView.height)
        // The drawer button's word beside it; the menu and search buttons' words inside them, where a tap reaches the button.
        for ((text, button) in listOf(R.string.art_word_menu to null, R.string.art_word_options to R.id.left_icon_view, R.string.title_search to R.id.right_icon_view)) {
            val shown = word(text)!!.screenRect()
            assertTrue(app.getString(text), shown.width() > 0 && window.contains(shown))
            button?.let { assertTrue(app.getString(text), main.findViewById<View>(it)!!.screenRect().contains(shown)) }
        }
    }

    @Test
    fun aViewMadeAgainStillFollowsTheShelf() {
        val main = launchMainScreen(app)
        waitUntil("the My books toolbar") { main.supportFragmentManager.findFragmentById(R.id.toolbarContainer) is MyBooksToolbarFragment }
        val toolbar = main.supportFragmentManager.findFragmentById(R.id.toolbarContainer) as MyBooksToolbarFragment
        // The view is made again, as on coming back from the back stack; the toolbar's binding is kept.
        main.supportFragmentManager.beginTransaction().detach(toolbar).commitNow()
        main.supportFragmentManager.beginTransaction().attach(toolbar).commitNow()
        // The title's observer is on the new view, so the shelf's next name reaches it.
        assertTrue(ViewModelProvider(toolbar)[BookShelfViewModel::class.java].bookShelf.hasActiveObservers())
    }

    private fun texts(view: View): List<TextView> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else listOfNotNull(view as? TextView)

    private fun View.screenRect() = IntArray(2).also { getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + width, it[1] + height) }
}
