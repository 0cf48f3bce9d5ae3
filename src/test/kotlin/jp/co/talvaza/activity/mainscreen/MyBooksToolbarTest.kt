package jp.co.talvaza.activity.mainscreen

import android.widget.TextView
import app.ui.toolbar.MyBooksToolbarFragment
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.start.ServerReleaseApplication
import jp.co.talvaza.activity.start.waitUntil
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Issue 7, the My books toolbar in the main screen's toolbar place: its title is the current shelf's name. */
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
}
