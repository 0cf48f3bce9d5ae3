package jp.co.talvaza.activity.settings

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.ui.language_settings.LanguageSettingFragment
import jp.co.talvaza.activity.ui.login.LoginActivity
import org.robolectric.Robolectric
import jp.co.talvaza.activity.start.ServerReleaseApplication
import jp.co.talvaza.activity.start.waitUntil
import org.junit.Assert.assertEquals
import androidx.lifecycle.ViewModelProvider
import app.ui.languagesettings.LanguageSettingViewModelImpl
import app.settings.proto.ChapterInfo
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The language screen hosted: English and Japanese rows, the stored language marked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ServerReleaseApplication::class)
class LanguageScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The list's rows (language name, radio), laid out as a frame would lay them out. */
    private fun android.app.Activity.rows(): List<View> {
        val list = findViewById<RecyclerView>(R.id.recyclerView)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.language_name) != null }
    }

    @Test
    fun theRowsAreShownWithTheStoredLanguageMarked() {
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val activity = controller.get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, LanguageSettingFragment()).commitNow()
        waitUntil("the two rows, Japanese marked") { activity.rows().map { it.findViewById<RadioButton>(R.id.language_radio)!!.isChecked } == listOf(false, true) }
        assertEquals(listOf(app.getString(R.string.language_setting_item_en), app.getString(R.string.language_setting_item_ja)),
            activity.rows().map { it.findViewById<TextView>(R.id.language_name)!!.text.toString() })
        // A tap saves through the view model (LanguageSettingTest); it is not made here: main
        // screens left by earlier tests in this process follow the stored language by making
        // themselves again.
        controller.destroy()
    }

    @Test
    fun aViewMadeAgainOnTheKeptListStillMarksTheChoice() {
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val activity = controller.get()
        val fragment = LanguageSettingFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitUntil("the two rows") { activity.rows().size == 2 }
        // The view is made again, as on coming back from the back stack; the list's binding is kept.
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        val viewModel = ViewModelProvider(fragment)[LanguageSettingViewModelImpl::class.java]
        fun marks() = activity.rows().map { it.findViewById<RadioButton>(R.id.language_radio)!!.isChecked }
        viewModel.onLanguageSelected(ChapterInfo.Request.EN)
        waitUntil("EN marked") { marks() == listOf(true, false) }
        // Back to JA, as the other tests expect the process-wide store.
        viewModel.onLanguageSelected(ChapterInfo.Request.JA)
        waitUntil("JA marked") { marks() == listOf(false, true) }
        controller.destroy()
    }
}
