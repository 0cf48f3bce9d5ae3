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
import java.util.Locale

/** Issue 12 on the main screen: the chosen language and design are what the main screen shows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ServerReleaseApplication::class)
class LanguageAndDesignOnMainScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun text(locale: Locale, id: Int) =
        app.createConfigurationContext(Configuration().apply { setLocale(locale) }).getString(id)

    /** A night-mode change makes every open AppCompat activity again; drop those that earlier tests of this JVM left open. */
    private fun forgetOpenActivities() =
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()

    @Test
    fun choosingEnglishMakesTheMainScreenAgainInEnglish() {
        val controller = mainScreenController(app)
        val japanese = text(Locale.JAPANESE, R.string.drawer_item_settings)
        val english = text(Locale.ENGLISH, R.string.drawer_item_settings)
        assertNotEquals(japanese, english)
        try {
            val first = controller.get()
            first.drawerRow(japanese)

            // The language screen's English row.
            val nav = first.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            nav.navController.navigate(R.id.languageSettingFragment)
            nav.childFragmentManager.executePendingTransactions()
            val list = nav.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
            fun englishRow(): View? {
                list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
                list.layout(0, 0, 1000, 2000)
                return (0 until list.childCount).map { list.getChildAt(it) }
                    .firstOrNull { it.findViewById<TextView>(R.id.language_name)?.text == app.getString(R.string.language_setting_item_en) }
            }
            waitUntil("the English row") { englishRow() != null }
            englishRow()!!.performClick()

            waitUntil("the main screen made again") { controller.get() !== first }
            val next = controller.get()
            assertEquals(Locale.ENGLISH, next.resources.configuration.locales[0])
            next.drawerRow(english)
        } finally {
            // Back to the default language, with no main screen left to follow it.
            controller.pause().stop().destroy()
            runBlocking { datasource.EventSourceImpl(ServiceConfig(app)).emit(ChapterInfo.Request.JA) }
        }
    }

    @Test
    fun aMainScreenStartedWithDarkStoredIsInNightMode() {
        val before = AppCompatDelegate.getDefaultNightMode()
        forgetOpenActivities()
        val controller = mainScreenController(app, AlriVia.ThemeMode.DARK)
        try {
            waitUntil("night mode") { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES }
            waitUntil("the night configuration") {
                controller.get().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
            }
        } finally {
            // Back as found: no main screen open, the device's design stored, the night mode as before.
            controller.pause().stop().destroy()
            runBlocking { datastore.DefaultDataStoreProvider(store.ContextHolder(app)).emitEvent(AlriVia.ThemeMode.DEVICE) }
            AppCompatDelegate.setDefaultNightMode(before)
        }
    }
}
