package jp.co.talvaza.activity.settings

import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.settings.proto.AlriVia.ThemeMode
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.ui.design_setting.AlriViaFragment
import jp.co.talvaza.activity.ui.login.LoginActivity
import org.robolectric.Robolectric
import jp.co.talvaza.activity.start.ServerReleaseApplication
import jp.co.talvaza.activity.start.waitUntil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import store.alriViaDataStore

/** Issue 12, the design screen: a tapped row is stored and marked (a tap saves once the list is laid out). */
@RunWith(RobolectricTestRunner::class)
@Config(application = ServerReleaseApplication::class)
class DesignScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The design rows (label, radio), laid out as a frame would lay them out. */
    private fun android.app.Activity.rows(): List<View> {
        val list = findViewById<RecyclerView>(R.id.recyclerView)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.radio) != null }
    }

    @Test
    fun theDarkRowIsStored() {
        // Hosted alone (the main screen would follow the night mode by making itself again).
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, AlriViaFragment()).commitNow()
        waitUntil("the three rows, the device's design marked") { activity.rows().map { it.findViewById<RadioButton>(R.id.radio)!!.isChecked } == listOf(true, false, false) }

        activity.rows()[1].performClick()
        waitUntil("dark stored") { runBlocking { app.alriViaDataStore.data.first().design } == ThemeMode.DARK }
        waitUntil("dark marked") { activity.rows().map { it.findViewById<RadioButton>(R.id.radio)!!.isChecked } == listOf(false, true, false) }
        // Back to the device's design, as the other tests expect the process-wide store.
        activity.rows()[0].performClick()
        waitUntil("device stored") { runBlocking { app.alriViaDataStore.data.first().design } == ThemeMode.DEVICE }
    }
}
