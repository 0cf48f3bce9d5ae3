package jp.co.talvaza.activity.settings

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import org.junit.Assert.assertEquals
import androidx.recyclerview.widget.RecyclerView
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.ui.design_setting.AlriViaFragment
import jp.co.talvaza.activity.ui.login.LoginActivity
import org.robolectric.Robolectric
import jp.co.talvaza.activity.start.ServerReleaseApplication
import jp.co.talvaza.activity.start.waitUntil
import androidx.lifecycle.ViewModelProvider
import app.alrivia.AlriViaViewModelImpl
import app.settings.proto.AlriVia.ThemeMode
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The design screen hosted: device, dark and light rows, the stored design marked (rows exist once the list is laid out). */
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
    fun theRowsAreShownWithTheStoredDesignMarked() {
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val activity = controller.get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, AlriViaFragment()).commitNow()
        waitUntil("the three rows, the device's design marked") { activity.rows().map { it.findViewById<RadioButton>(R.id.radio)!!.isChecked } == listOf(true, false, false) }
        assertEquals(listOf(R.string.design_setting_item_device, R.string.design_setting_item_dark, R.string.design_setting_item_light).map { app.getString(it) },
            activity.rows().map { it.findViewById<TextView>(R.id.label)!!.text.toString() })
        // A tap saves through the view model (DesignSettingTest); it is not made here: main screens
        // left by earlier tests in this process follow the stored design with the app-wide night
        // mode, which makes every open screen again.
        controller.destroy()
    }

    @Test
    fun aViewMadeAgainOnTheKeptListStillMarksTheChoice() {
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val activity = controller.get()
        val fragment = AlriViaFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitUntil("the three rows") { activity.rows().size == 3 }
        // The view is made again, as on coming back from the back stack; the list's binding is kept.
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        // A night-mode change makes every open AppCompat activity again; drop them (DesignSettingTest).
        (androidx.appcompat.app.AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates")
            .apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
        val viewModel = ViewModelProvider(fragment)[AlriViaViewModelImpl::class.java]
        fun marks() = activity.rows().map { it.findViewById<RadioButton>(R.id.radio)!!.isChecked }
        viewModel.onItemClicked(ThemeMode.DARK)
        waitUntil("DARK marked") { marks() == listOf(false, true, false) }
        viewModel.onItemClicked(ThemeMode.DEVICE)
        waitUntil("DEVICE marked") { marks() == listOf(true, false, false) }
        controller.destroy()
    }
}
