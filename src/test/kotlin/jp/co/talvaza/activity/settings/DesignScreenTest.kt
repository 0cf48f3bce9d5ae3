package jp.co.talvaza.activity.settings

import android.view.View
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.settings.proto.AlriVia.ThemeMode
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.mainscreen.launchMainScreen
import jp.co.talvaza.activity.start.ServerReleaseApplication
import jp.co.talvaza.activity.start.waitUntil
import jp.co.talvaza.activity.ui.main.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import store.alriViaDataStore

/** Issue 12, the design screen in the main screen: a tapped row is stored and the night mode follows it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ServerReleaseApplication::class)
class DesignScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun MainActivity.navController() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /** The design rows (label, radio), laid out as a frame would lay them out. */
    private fun MainActivity.rows(): List<View> {
        val list = findViewById<RecyclerView>(R.id.recyclerView)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.radio) != null }
    }

    @Test
    fun theDarkRowIsStoredAndSetsTheNightMode() {
        val main = launchMainScreen(app)
        main.navController().navigate(R.id.alriViaFragment)
        waitUntil("the three rows, the device's design marked") { main.rows().map { it.findViewById<RadioButton>(R.id.radio)!!.isChecked } == listOf(true, false, false) }

        main.rows()[1].performClick()
        waitUntil("dark stored") { runBlocking { app.alriViaDataStore.data.first().design } == ThemeMode.DARK }
        waitUntil("the night mode") { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES }
        // Back to the device's design, as the other tests expect the process-wide store and mode.
        runBlocking { app.alriViaDataStore.updateData { it.toBuilder().setDesign(ThemeMode.DEVICE).build() } }
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        assertEquals(ThemeMode.DEVICE, runBlocking { app.alriViaDataStore.data.first().design })
    }
}
