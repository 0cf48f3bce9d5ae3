/*
 * Checks the My books background setting screen inside a LoginActivity after a login against the
 * local server. openScreen builds a new activity and fragment each time and returns the fragment's
 * data binding. The test starts on the stored default and checks the preview's three covers.
 * Tapping the dark row then checks it alone, updates the preview, saves DARK and hands it to the
 * activity's main view model. A second openScreen, in a new activity, must start on DARK.
 */
package jp.co.talvaza.activity.shelves

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MyBooksBackgroundSettingBinding
import app.main.MainViewModelImpl
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.setting.entity.MyBooksBackgroundSetting
import jp.co.talvaza.activity.data.setting.entity.MyBooksBackgroundSettingPref
import jp.co.talvaza.activity.remote.EMAIL
import jp.co.talvaza.activity.remote.PASSWORD
import jp.co.talvaza.activity.start.ServerReleaseApplication
import jp.co.talvaza.activity.start.waitUntil
import jp.co.talvaza.activity.ui.login.LoginActivity
import jp.co.talvaza.activity.ui.my_books_background_setting.MyBooksBackgroundSettingFragment
import jp.co.talvaza.activity.ui.my_books_background_setting.PreviewBookShelfView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The My books background setting screen hosted in the app's activity after a login. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ServerReleaseApplication::class)
class BackgroundSettingFragmentTest {

    /**
     * Every call is a separate activity and fragment, so the second visit can rely only on what
     * was saved.
     */
    private fun openScreen(): Pair<LoginActivity, MyBooksBackgroundSettingBinding> {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val fragment = MyBooksBackgroundSettingFragment()
        // commitNow makes the fragment's view exist before getBinding reads it.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to DataBindingUtil.getBinding(fragment.requireView())!!
    }

    /**
     * The rows in screen order, so a list of checked flags reads default, natural, brown, dark,
     * flat.
     */
    private val MyBooksBackgroundSettingBinding.rows
        get() = listOf(defaultRow, naturalRow, brownRow, darkRow, flatRow)

    @Test
    fun aChosenBackgroundIsSavedShownInThePreviewAndKeptForTheNextVisit() {
        logInAndSync(EMAIL, PASSWORD)
        val (activity, binding) = openScreen()
        // After the login nothing else has been chosen, so the default row must be checked.
        waitUntil("the stored choice") { binding.defaultRow.radio.isChecked }
        assertEquals(listOf(true, false, false, false, false), binding.rows.map { it.radio.isChecked })
        // The dark row's shelfLabel is the plain label string from the resources.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.my_books_background_setting_dark_label), binding.darkRow.shelfLabel)
        // The phone's preview sheet: three covers on the chosen background.
        val shelf = binding.preview.findViewById<PreviewBookShelfView>(R.id.shelf)!!
        // The phone's preview sheet also shows three sample covers.
        waitUntil("the preview's covers") { shelf.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter!!.itemCount == 3 }
        assertEquals(MyBooksBackgroundSetting.DEFAULT, shelf.bookShelfSetting!!.setting)

        binding.darkRow.performClick()
        waitUntil("the choice") { binding.darkRow.radio.isChecked }
        assertEquals(listOf(false, false, false, true, false), binding.rows.map { it.radio.isChecked })
        // The preview switches to DARK as soon as the row is checked, before the save below is
        // awaited.
        assertEquals(MyBooksBackgroundSetting.DARK, shelf.bookShelfSetting!!.setting)
        assertEquals(R.drawable.shelf_dark_even_landscape, shelf.bookShelfSetting!!.backgroundResInt)
        // Saved, and handed to the activity's view model that My books draws its shelves from.
        waitUntil("the save") { MyBooksBackgroundSettingPref(activity).fetch() == MyBooksBackgroundSetting.DARK }
        // The same activity's main view model must already hold DARK once the save is seen.
        assertEquals(MyBooksBackgroundSetting.DARK,
            ViewModelProvider(activity)[MainViewModelImpl::class.java].getBackgroundSettingLiveData().value)

        // The next visit (a new activity) starts on the saved choice.
        val (_, next) = openScreen()
        // The new screen reads the saved choice asynchronously, so the wait comes before the full
        // check.
        waitUntil("the saved choice") { next.darkRow.radio.isChecked }
        assertEquals(listOf(false, false, false, true, false), next.rows.map { it.radio.isChecked })
    }
}
