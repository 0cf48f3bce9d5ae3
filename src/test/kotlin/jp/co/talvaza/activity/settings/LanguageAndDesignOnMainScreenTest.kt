/*
 * Opens the main screen through mainScreenController and checks that the stored language and
 * design reach its texts and its settings rows. The language test opens settings, then chooses
 * English and then Japanese in the language list. Each choice makes the main screen again, and
 * chooseLanguage waits for that by comparing controller.get() with the old instance. After each,
 * the restored back stack must hold the language screen once, above settings. The design test
 * starts with DARK stored and checks night mode and the design row. Each finally block closes the
 * main screen and restores Japanese, DEVICE and the earlier night mode.
 */
package jp.co.talvaza.activity.settings

import android.content.res.Configuration
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.language.datastore.ServiceConfig
import app.settings.proto.AlriVia
import app.settings.proto.ChapterInfo
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.mainscreen.drawerRow
import jp.co.talvaza.activity.mainscreen.mainScreenController
import jp.co.talvaza.activity.start.ServerReleaseApplication
import jp.co.talvaza.activity.start.waitUntil
import jp.co.talvaza.activity.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import java.util.Locale

/** The chosen language and design are what the main screen and its settings rows show. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ServerReleaseApplication::class)
class LanguageAndDesignOnMainScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Resolves a string in a context set to the given locale, whatever language the app uses now.
     * For example, drawer_item_settings in Japanese and in English.
     */
    private fun text(locale: Locale, id: Int) =
        app.createConfigurationContext(Configuration().apply { setLocale(locale) }).getString(id)

    /** A night-mode change makes every open AppCompat activity again; drop those that earlier tests of this JVM left open. */
    private fun forgetOpenActivities() =
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()

    /**
     * The controller of the main screen's nav host; each remade main screen has its own.
     */
    private fun MainActivity.navController() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /** The value the settings screen's row [rowId] shows. */
    private fun MainActivity.rowValue(rowId: Int) =
        findViewById<View>(rowId)?.findViewById<TextView>(R.id.settings_row_text_view_setting_value)?.text?.toString()

    /** From the settings screen, the language row, then the row of [language]: gives the main screen made again. */
    private fun chooseLanguage(controller: ActivityController<MainActivity>, language: Int): MainActivity {
        // The instance before the choice; after the choice, controller.get() returns a new one.
        val main = controller.get()
        // The second settings row is the language row; its value is the language name checked in
        // the test.
        main.findViewById<View>(R.id.settings_second_row)!!.performClick()
        waitUntil("the language screen") { main.navController().currentDestination!!.id == R.id.languageSettingFragment }
        val nav = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The nav host's primary navigation fragment is the language screen just reached; its list
        // holds the language rows.
        val list = nav.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // Each call lays the list out at 1000x2000 px, then looks for the child whose
        // language_name equals the app's string for language.
        fun row(): View? {
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1000, 2000)
            return (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.language_name)?.text == app.getString(language) }
        }
        waitUntil("the language's row") { row() != null }
        // Calls row() again after the wait, so the click goes to a child from the latest layout.
        row()!!.performClick()
        // Choosing a language makes the activity again; the identity check sees the new instance.
        waitUntil("the main screen made again") { controller.get() !== main }
        return controller.get()
    }

    @Test
    fun choosingEnglishThenJapaneseChangesTheTextsAndTheRowsAndBackReturnsOnce() {
        val controller = mainScreenController(app)
        // If both locales gave the same text, finding drawer rows by text could not show which
        // language is in use.
        assertNotEquals(text(Locale.JAPANESE, R.string.drawer_item_settings), text(Locale.ENGLISH, R.string.drawer_item_settings))
        try {
            val first = controller.get()
            // Japanese is the stored language at the start, so the settings drawer row is found by
            // its Japanese text.
            first.drawerRow(text(Locale.JAPANESE, R.string.drawer_item_settings)).performClick()
            waitUntil("the settings rows' values in Japanese") {
                first.rowValue(R.id.settings_second_row) == app.getString(R.string.language_setting_item_ja) &&
                    first.rowValue(R.id.settings_first_row) == text(Locale.JAPANESE, R.string.design_setting_item_device)
            }

            val english = chooseLanguage(controller, R.string.language_setting_item_en)
            // The remade main screen's configuration carries English as its first locale.
            assertEquals(Locale.ENGLISH, english.resources.configuration.locales[0])
            // The drawer row is now looked up by its English label.
            english.drawerRow(text(Locale.ENGLISH, R.string.drawer_item_settings))
            // The language screen stands once on the restored back stack: one back returns to the settings.
            assertEquals(R.id.languageSettingFragment, english.navController().currentDestination!!.id)
            // A single back must land on settings; a duplicated language entry would leave it on
            // the language screen.
            english.onBackPressedDispatcher.onBackPressed()
            waitUntil("the settings rows' values in English") {
                english.navController().currentDestination!!.id == R.id.settingsFragment &&
                    english.rowValue(R.id.settings_second_row) == app.getString(R.string.language_setting_item_en) &&
                    english.rowValue(R.id.settings_first_row) == text(Locale.ENGLISH, R.string.design_setting_item_device)
            }

            // Started from settings, where the back left it; the choice makes the screen again in
            // Japanese.
            val japanese = chooseLanguage(controller, R.string.language_setting_item_ja)
            japanese.drawerRow(text(Locale.JAPANESE, R.string.drawer_item_settings))
            assertEquals(R.id.languageSettingFragment, japanese.navController().currentDestination!!.id)
            // Settings is directly under the language screen, so the restored back stack holds
            // settings, then language, once each.
            assertEquals(R.id.settingsFragment, japanese.navController().previousBackStackEntry!!.destination.id)
        } finally {
            // Back to the default language, with no main screen left to follow it.
            controller.pause().stop().destroy()
            // Stores JA again through the language data source, the value the other language tests
            // expect at their start.
            runBlocking { datasource.EventSourceImpl(ServiceConfig(app)).emit(ChapterInfo.Request.JA) }
        }
    }

    @Test
    fun aMainScreenStartedWithDarkStoredIsInNightMode() {
        // Saved so the finally block can put the app-wide night mode back as it was.
        val before = AppCompatDelegate.getDefaultNightMode()
        // Cleared first, so the night-mode change made at start has no activities from earlier
        // tests to remake.
        forgetOpenActivities()
        // The main screen starts with DARK as the stored design.
        val controller = mainScreenController(app, AlriVia.ThemeMode.DARK)
        try {
            // Storing DARK must set the app-wide default night mode to yes.
            waitUntil("night mode") { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES }
            waitUntil("the night configuration") {
                // The uiMode night bits show the activity's own resources were made in night mode,
                // not only the default flag.
                controller.get().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
            }
            // The settings screen's design row shows the stored design.
            val main = controller.get()
            // The settings row is found by its Japanese text because Japanese is the stored
            // language here.
            main.drawerRow(text(Locale.JAPANESE, R.string.drawer_item_settings)).performClick()
            // The first settings row is the design row; it must show the dark label.
            waitUntil("the design row's value") { main.rowValue(R.id.settings_first_row) == text(Locale.JAPANESE, R.string.design_setting_item_dark) }
        } finally {
            // Back as found: no main screen open, the device's design stored, the night mode as before.
            controller.pause().stop().destroy()
            // Restores DEVICE in the design store, which DesignScreenTest and DesignSettingTest
            // expect to find marked.
            runBlocking { datastore.DefaultDataStoreProvider(store.ContextHolder(app)).emitEvent(AlriVia.ThemeMode.DEVICE) }
            // Restores the night mode saved before the test.
            AppCompatDelegate.setDefaultNightMode(before)
        }
    }
}
