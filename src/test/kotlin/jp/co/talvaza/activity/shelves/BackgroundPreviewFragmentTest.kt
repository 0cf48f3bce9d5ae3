/*
 * Checks the tablet footer preview of the My books background inside a LoginActivity. BROWN is
 * stored before the screen opens, so the preview first shows the stored background with three
 * sample covers. A new background is then set on the activity's main view model, and the preview
 * must follow it to FLAT and its drawable. The preview shelf is reached through the fragment's
 * data binding.
 */
package jp.co.talvaza.activity.shelves

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.background.MyBooksBackgroundSettingFragment2
import app.databinding.MyBooksBackgroundPreviewBinding
import app.main.MainViewModelImpl
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.setting.entity.MyBooksBackgroundSetting
import jp.co.talvaza.activity.data.setting.entity.MyBooksBackgroundSettingPref
import jp.co.talvaza.activity.start.waitUntil
import jp.co.talvaza.activity.ui.my_books_background_setting.PreviewBookShelfView
import jp.co.talvaza.activity.start.ServerReleaseApplication
import jp.co.talvaza.activity.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The tablet's footer preview of the My books background, hosted in the app's activity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ServerReleaseApplication::class)
class BackgroundPreviewFragmentTest {

    @Test
    fun showsTheStoredBackgroundThenTheOneJustChosen() {
        // Stored before the activity and fragment exist, so the preview's first value comes from
        // storage.
        MyBooksBackgroundSettingPref(RuntimeEnvironment.getApplication()).save(MyBooksBackgroundSetting.BROWN)
        // setup() takes the activity through create, start and resume, so the fragment added next
        // is resumed as well.
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val fragment = MyBooksBackgroundSettingFragment2()
        // commitNow adds the fragment synchronously, so requireView() below already has a view.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val binding = DataBindingUtil.getBinding<MyBooksBackgroundPreviewBinding>(fragment.requireView())!!
        val shelf = binding.previewView.findViewById<PreviewBookShelfView>(R.id.shelf)!!
        // Sample covers (the phone's three) on the stored background.
        waitUntil("the stored background") { shelf.bookShelfSetting?.setting == MyBooksBackgroundSetting.BROWN }
        // The preview shows three sample covers, however many books the account holds.
        waitUntil("the covers") { shelf.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter!!.itemCount == 3 }

        // A background chosen on the setting screen reaches the main view model, and the preview follows it.
        ViewModelProvider(activity)[MainViewModelImpl::class.java].setBackgroundSetting(MyBooksBackgroundSetting.FLAT)
        // The view model is taken from the activity that hosts the fragment, so the preview sees
        // the change only through that shared view model.
        waitUntil("the chosen background") { shelf.bookShelfSetting?.setting == MyBooksBackgroundSetting.FLAT }
        // Besides the enum, the preview resolves the flat shelf's landscape drawable.
        assertEquals(R.drawable.shelf_flat_even_landscape, shelf.bookShelfSetting!!.backgroundResInt)
    }
}
