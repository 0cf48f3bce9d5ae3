package jp.co.talvaza.activity.shelves

import androidx.lifecycle.ViewModelProvider
import app.background.SettingViewModel
import jp.co.talvaza.activity.data.setting.entity.MyBooksBackgroundSetting
import jp.co.talvaza.activity.data.setting.entity.MyBooksBackgroundSettingPref
import jp.co.talvaza.activity.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Issue 10: the background setting's view model, built by the DI graph. */
@RunWith(RobolectricTestRunner::class)
class BackgroundSettingTest {

    private fun viewModel() = ViewModelProvider(Robolectric.buildActivity(SplashActivity::class.java).create().get())[SettingViewModel::class.java]

    @Test
    fun aSavedChoiceIsWhatTheNextScreenLoads() {
        val first = viewModel()
        first.loadSettings()
        assertEquals(MyBooksBackgroundSetting.DEFAULT, first.settingLiveData.value)
        first.save(MyBooksBackgroundSetting.DARK)
        assertEquals(MyBooksBackgroundSetting.DARK, MyBooksBackgroundSettingPref(RuntimeEnvironment.getApplication()).fetch())
        val next = viewModel()
        next.loadSettings()
        assertEquals(MyBooksBackgroundSetting.DARK, next.settingLiveData.value)
    }
}
