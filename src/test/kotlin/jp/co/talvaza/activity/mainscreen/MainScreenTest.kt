/*
 * Runs the main screen after a real login against the replacement server and drives it the way a
 * user would. The tests open and close the drawer, read toolbar titles, start a refresh through
 * the sync row, log out, and use the tablet layout's back handling. Each test launches its screen
 * with launchMainScreen, and the @After closes every screen so none carries over into the next
 * test. Results that arrive asynchronously are awaited with waitUntil rather than read once.
 */
package jp.co.talvaza.activity.mainscreen

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.work.WorkManager
import app.di.AppComponent
import app.di.BaseApplication
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.token.repository.TokenPref
import jp.co.talvaza.activity.start.ServerReleaseApplication
import jp.co.talvaza.activity.start.waitUntil
import jp.co.talvaza.activity.ui.login.LoginActivity
import jp.co.talvaza.activity.ui.main.MainActivity
import jp.co.talvaza.activity.ui.splash.SplashActivity
import jp.co.talvaza.activity.worker.refresh_data.RefreshBooksWorker
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The main screen after a login against the replacement server: drawer, toolbar, logout. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ServerReleaseApplication::class)
class MainScreenTest {
    @After
    fun closeScreens() = closeMainScreens()

    private val app = RuntimeEnvironment.getApplication()

    /**
     * The NavHostFragment in nav_host_fragment owns the navigation graph that the tests step
     * through.
     */
    private fun MainActivity.navController() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    private fun MainActivity.drawer() = findViewById<DrawerLayout>(R.id.drawerLayout)!!

    @Test
    fun aScreenItemOfTheDrawerNavigatesThereAndClosesTheDrawer() {
        val main = launchMainScreen(app)
        // Default qualifiers are a phone screen, so the phone layout is taken; the sw600dp test
        // checks the opposite.
        assertFalse(util.isTablet)
        // Opening without animation makes isDrawerOpen true at once, with no frames to step.
        main.drawer().openDrawer(GravityCompat.START, false)
        assertTrue(main.drawer().isDrawerOpen(GravityCompat.START))
        main.drawerRow(main.getString(R.string.drawer_item_news)).performClick()
        waitUntil("the news screen") { main.navController().currentDestination!!.id == R.id.newsFragment }
        // Robolectric draws no frames: the closing slide is stepped as a frame would step it.
        waitUntil("the drawer closed") { main.drawer().computeScroll(); !main.drawer().isDrawerOpen(GravityCompat.START) }
    }

    @Test
    fun theHeadersCloseButtonClosesTheDrawer() {
        val main = launchMainScreen(app)
        main.drawer().openDrawer(GravityCompat.START, false)
        // Lays the drawer's list out, its header with it.
        main.drawerRow(main.getString(R.string.drawer_item_sync))
        // The header's close button exists only after the list layout triggered just above.
        main.findViewById<View>(R.id.closeButton)!!.performClick()
        waitUntil("the drawer closed") { main.drawer().computeScroll(); !main.drawer().isDrawerOpen(GravityCompat.START) }
    }

    @Test
    fun theToolbarShowsTheDestinationsTitle() {
        val main = launchMainScreen(app)
        // My books shows its own toolbar, so Book shelves is opened to get the shared Toolbar, the
        // first child of toolbarContainer.
        main.navController().navigate(R.id.bookShelvesFragment)
        val toolbar = main.findViewById<View>(R.id.toolbarContainer).let { (it as android.view.ViewGroup).getChildAt(0) as Toolbar }
        waitUntil("the title") { toolbar.title?.toString() == main.getString(R.string.title_book_shelves) }
        // A screen without a toolbar icon (the PDF reader) locks the drawer closed.
        // The reader needs its book (a required argument): one stored in the app's database.
        val book = jp.co.talvaza.activity.data.book.entity.Book(bookId = 1001, userId = 1, apiFilename = "reader.pdf",
            optimizeType = "", ocrFlg = 0, orderId = 1, amazonImageUrl = null, thumbImageUrl = null, downloadUrl = "", regDate = null)
        kotlinx.coroutines.runBlocking { ((app as app.di.BaseApplication).generatedComponent() as app.di.AppComponent).createBooksRepository().insertBook(book) }
        // The required "book" argument is a BookWithDownload wrapping the stored book with no
        // download record.
        main.navController().navigate(R.id.pdfReaderFragment, androidx.core.os.bundleOf("book" to jp.co.talvaza.activity.data.book.entity.BookWithDownload(book, null)))
        waitUntil("the drawer locked") { main.drawer().getDrawerLockMode(GravityCompat.START) == DrawerLayout.LOCK_MODE_LOCKED_CLOSED }
    }

    @Test
    fun theSyncRowStartsTheBookRefresh() {
        val main = launchMainScreen(app)
        main.drawerRow(main.getString(R.string.drawer_item_sync)).performClick()
        // No books stored: the full refresh.
        waitUntil("the refresh") { WorkManager.getInstance(app).getWorkInfosByTag(RefreshBooksWorker::class.java.name).get().isNotEmpty() }
        // When the refresh ends, the header shows the time of this sync.
        val lastSync = main.findViewById<android.widget.TextView>(R.id.drawer_last_sync)!!
        // Up to 60 seconds for the refresh to finish; the pattern asks for a year/month/day
        // hours:minutes stamp such as four digits, slash, two, slash, two, space, two, colon, two.
        waitUntil("the last sync time", 60_000) { lastSync.text.contains(Regex("\\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}")) }
    }

    @Test
    fun logoutConfirmsThenClearsTheLoginAndGoesBackToTheStart() {
        val main = launchMainScreen(app)
        // Reads the Room DAO directly, so the checks below see what is stored rather than what the
        // screen shows.
        val books = ((app as BaseApplication).generatedComponent() as AppComponent).appDatabaseProvider.get().bookDao()
        // My books' refresh at start stores the account's books.
        waitUntil("the account's books", 60_000) { runBlocking { books.countBooks() }!! > 0 &&
            WorkManager.getInstance(app).getWorkInfosByTag("RefreshBooks").get().all { it.state.isFinished } }
        main.drawerRow(main.getString(R.string.drawer_item_logout)).performClick()
        // The logout row only shows a confirmation; ShadowDialog hands back the last dialog shown.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // The token is still stored while the dialog is open, so only the positive button logs
        // out.
        assertFalse(TokenPref(app).fetch().accessToken.isEmpty())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("the start screen") { shadowOf(app).peekNextStartedActivity() != null }
        val next = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
        // Masks the flags so the check needs both NEW_TASK and CLEAR_TASK set, whatever other
        // flags the intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        assertTrue(TokenPref(app).fetch().accessToken.isEmpty())
        // After logout the book stored by the refresh is gone, so observing it emits null.
        assertNull(runBlocking { books.observeBook("book_id_1001").first() })
        // The splash screen, with no login left, opens the login screen.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, next).setup().get()
        waitUntil("the login screen") { splash.isFinishing }
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun atSixHundredDpTheTabletLayoutIsTakenAndBackClosesItsPanes() {
        val main = launchMainScreen(app)
        assertTrue(util.isTablet)
        // Both side panes are made visible and SettingOpen is set to 2 by hand, so the back press
        // has open panes to close.
        main.bindingTablet.frameLayout.visibility = View.VISIBLE
        main.bindingTablet.fragmentContainer.visibility = View.VISIBLE
        app.getSharedPreferences("SettingFragment", Context.MODE_PRIVATE).edit().putInt("SettingOpen", 2).commit()
        main.navController().navigate(R.id.newsFragment)
        // One back press hides both panes, sets SettingOpen to 0 and also pops News back to the
        // start destination.
        main.onBackPressedDispatcher.onBackPressed()
        assertEquals(View.GONE, main.bindingTablet.frameLayout.visibility)
        assertEquals(View.GONE, main.bindingTablet.fragmentContainer.visibility)
        assertEquals(0, app.getSharedPreferences("SettingFragment", Context.MODE_PRIVATE).getInt("SettingOpen", -1))
        // Back from News returns to the start screen, My books.
        assertEquals(R.id.myBooksFragment, main.navController().currentDestination!!.id)
    }
}
