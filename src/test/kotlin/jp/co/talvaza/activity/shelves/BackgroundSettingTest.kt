/*
 * Checks the My books background setting view model and its row view. The first test loads the
 * stored choice, the default, and saves DARK to the preference. A second view model, built in a
 * new SplashActivity, then loads DARK. The second test builds two row views in a themed context
 * and binds only DARK as checked. One tap on the NATURAL row then reports a single change and
 * keeps its own setting.
 */
package jp.co.talvaza.activity.shelves

import android.view.ContextThemeWrapper
import androidx.lifecycle.ViewModelProvider
import jp.co.talvaza.activity.R
import app.background.SettingViewModel
import jp.co.talvaza.activity.data.setting.entity.MyBooksBackgroundSetting
import jp.co.talvaza.activity.data.setting.entity.MyBooksBackgroundSettingPref
import jp.co.talvaza.activity.ui.splash.SplashActivity
import jp.co.talvaza.activity.ui.my_books_background_setting.MyBooksBackgroundSettingRowView
import jp.co.talvaza.activity.ui.my_books_background_setting.MyBooksBackgroundSettingRowView.Companion.bindChecked
import jp.co.talvaza.activity.ui.my_books_background_setting.MyBooksBackgroundSettingRowView.Companion.bindOnSelectedChanged
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The background setting's view model, built by the DI graph. */
@RunWith(RobolectricTestRunner::class)
class BackgroundSettingTest {

    /**
     * A new SplashActivity per call gives a fresh view model, so the second one can only learn the
     * choice from storage.
     */
    private fun viewModel() = ViewModelProvider(Robolectric.buildActivity(SplashActivity::class.java).create().get())[SettingViewModel::class.java]

    @Test
    fun aSavedChoiceIsWhatTheNextScreenLoads() {
        val first = viewModel()
        first.loadSettings()
        // Read right after loadSettings() with no wait, so the default is expected to be set at
        // once.
        assertEquals(MyBooksBackgroundSetting.DEFAULT, first.settingLiveData.value)
        first.save(MyBooksBackgroundSetting.DARK)
        // The preference holds DARK as soon as save() returns.
        assertEquals(MyBooksBackgroundSetting.DARK, MyBooksBackgroundSettingPref(RuntimeEnvironment.getApplication()).fetch())
        val next = viewModel()
        next.loadSettings()
        assertEquals(MyBooksBackgroundSetting.DARK, next.settingLiveData.value)
    }

    @Test
    fun aRowIsCheckedOnlyForTheChosenBackgroundAndATapReportsTheChoice() {
        // The row views are built from the app's theme, outside any activity.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val rows = listOf(MyBooksBackgroundSetting.NATURAL, MyBooksBackgroundSetting.DARK).map { setting ->
            MyBooksBackgroundSettingRowView(context, Robolectric.buildAttributeSet().build()).apply {
                // The chosen setting is DARK and the row's own setting is the one mapped from the
                // list, so only the DARK row is checked and each row keeps its own setting.
                bindChecked(MyBooksBackgroundSetting.DARK, setting)
            }
        }
        assertEquals(listOf(false, true), rows.map { it.radio.isChecked })
        var changes = 0
        // The callback counts calls; one tap must report exactly one change.
        rows[0].bindOnSelectedChanged { changes++ }
        rows[0].performClick()
        assertEquals(1, changes)
        // The tapped row still carries NATURAL, the setting it was bound with.
        assertEquals(MyBooksBackgroundSetting.NATURAL, rows[0].myBooksBackgroundSetting)
    }
}
