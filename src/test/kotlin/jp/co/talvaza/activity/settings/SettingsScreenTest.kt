/*
 * Drives the settings screen inside the main screen against the local server. Each test launches
 * the main screen with launchMainScreen, and closeMainScreens closes it after every test. The
 * first test checks the account rows, saves a switch and opens the language screen.
 * rebuildAndWaitForTheResult taps the rebuild row, confirms, records every navigation destination
 * it passes and returns the dialog shown at the end. The two rebuild tests use it to check the
 * finish message against a working server and the error message while StartServer.server is
 * failing.
 */
package jp.co.talvaza.activity.settings

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import app.di.AppComponent
import app.di.BaseApplication
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.setting.entity.PdfPageSettingPref
import jp.co.talvaza.activity.mainscreen.closeMainScreens
import jp.co.talvaza.activity.mainscreen.launchMainScreen
import jp.co.talvaza.activity.remote.EMAIL
import jp.co.talvaza.activity.start.ServerReleaseApplication
import jp.co.talvaza.activity.start.StartServer
import jp.co.talvaza.activity.start.waitUntil
import jp.co.talvaza.activity.ui.main.MainActivity
import jp.co.talvaza.activity.ui.settings.SettingsRowSwitchView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The settings screen in the main screen after a login: account rows, a switch saved, the language row. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ServerReleaseApplication::class)
class SettingsScreenTest {
    /**
     * Runs after every test, so one test's main screen is not left behind for the next.
     */
    @After
    fun closeScreens() = closeMainScreens()

    private val app = RuntimeEnvironment.getApplication()

    /**
     * The navigation host is looked up by its layout id; the cast fails if another fragment holds
     * that id.
     */
    private fun MainActivity.navController() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    @Test
    fun rowsShowTheAccountASwitchIsSavedAndTheLanguageRowOpensItsScreen() {
        val main = launchMainScreen(app)
        main.navController().navigate(R.id.settingsFragment)
        // The first row is read with safe calls because the settings layout may not be inflated
        // yet; the second row's !! runs only once the first row matches, because && stops early.
        waitUntil("the account rows") {
            main.findViewById<TextView>(R.id.settings_first_value)?.text?.toString() == EMAIL &&
                main.findViewById<TextView>(R.id.settings_second_value)!!.text.toString() == main.getString(R.string.my_setting_page_standard_member)
        }
        val background = main.findViewById<View>(R.id.mybooks_background_setting)!!.findViewById<TextView>(R.id.settings_row_text_view_setting_value)!!
        waitUntil("the background's label") { background.text.toString() == main.getString(R.string.my_books_background_setting_default_label) }

        // The animation switch must start unchecked, so the single click below turns it on and
        // pageAnimationEnabled becomes true.
        val animation = main.findViewById<SettingsRowSwitchView>(R.id.settings_first_switch_row)!!.switchView
        assertEquals(false, animation.isChecked)
        animation.performClick()
        waitUntil("the saved switch") { PdfPageSettingPref(app).fetch().pageAnimationEnabled }

        main.findViewById<View>(R.id.settings_second_row)!!.performClick()
        // Tapping the second row must move the controller to the language destination.
        waitUntil("the language screen") { main.navController().currentDestination!!.id == R.id.languageSettingFragment }
    }

    /**
     * Blocks on the future for every work tagged "RefreshBooks", both finished and still running.
     */
    private fun refreshes() = androidx.work.WorkManager.getInstance(app).getWorkInfosByTag("RefreshBooks").get()

    /** The book refreshes' works when the loading dialog closed. */
    private var refreshesAtTheEnd: List<androidx.work.WorkInfo>? = null

    /** Opens the settings screen, taps the rebuild row and confirms; gives the message of the dialog that ends it. */
    private fun rebuildAndWaitForTheResult(main: MainActivity): AlertDialog {
        main.navController().navigate(R.id.settingsFragment)
        waitUntil("the settings screen") { main.findViewById<View>(R.id.settings_button_row) != null }
        main.findViewById<View>(R.id.settings_button_row)!!.performClick()
        // The confirmation is the latest dialog right after the tap; it is kept so that a
        // different dialog can be recognised later as the result.
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        // The rebuild against the local server may be over within one turn of the wait below: the
        // destinations passed through are recorded.
        val passed = mutableListOf<Int>()
        // NavController calls a new listener at once with the current destination, the settings
        // screen; that first call takes no snapshot because the loading dialog is not yet in
        // passed.
        main.navController().addOnDestinationChangedListener { _, destination, _ ->
            if (R.id.rebuildDataLoadingDialog in passed && destination.id == R.id.settingsFragment) refreshesAtTheEnd = refreshes()
            passed += destination.id
        }
        // The listener is registered before the confirmation, so no destination reached after the
        // tap is missed.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("the loading dialog") { R.id.rebuildDataLoadingDialog in passed }
        // The result is a dialog other than the confirmation, shown once the controller is back on
        // the settings screen.
        waitUntil("the result dialog", 60_000) { ShadowDialog.getLatestDialog() !== confirm && main.navController().currentDestination!!.id == R.id.settingsFragment }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun message(dialog: AlertDialog) = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun aRebuildEndsInTheFinishDialogWithTheBooksBack() {
        val main = launchMainScreen(app)
        // The database comes from the app's DI component, the same one the app writes the books
        // into.
        val db = ((app as BaseApplication).generatedComponent() as AppComponent).appDatabaseProvider.get()
        // My books' own refresh at start has ended: the finish comes at the end of the refresh the rebuild starts, not of that one.
        waitUntil("My books' refresh at start", 60_000) { refreshes().isNotEmpty() && refreshes().all { it.state.isFinished } }
        val result = rebuildAndWaitForTheResult(main)
        // At least two finished works: the refresh from the start and the one the rebuild
        // enqueued, captured when the loading dialog gave way to settings.
        assertTrue(refreshesAtTheEnd!!.size >= 2 && refreshesAtTheEnd!!.all { it.state.isFinished })
        assertEquals(main.getString(R.string.my_setting_page_rebuild_finish_dialog_msg), message(result))
        // runBlocking runs the suspending count; the books must be back after the rebuild.
        assertTrue(runBlocking { db.bookDao().countBooks() }!! > 0)
    }

    @Test
    fun aRebuildWithTheServerFailingEndsInTheErrorDialog() {
        val main = launchMainScreen(app)
        // The server object is shared by the whole process, so failing is reset in finally even
        // when the assertion throws.
        StartServer.server.failing = true
        try {
            val result = rebuildAndWaitForTheResult(main)
            assertEquals(main.getString(R.string.my_setting_page_rebuild_error_dialog_msg), message(result))
        } finally {
            StartServer.server.failing = false
        }
    }
}
