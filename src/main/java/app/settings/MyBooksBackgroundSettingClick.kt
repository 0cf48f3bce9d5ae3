/*
 * Opens the my-books background setting. On tablets it puts MyBooksBackgroundSettingFragment in
 * the settings pane and records page 2 in both the SettingOpen preference and pageIndex. On phones
 * it navigates through MainViewModel instead.
 */
package app.settings

import android.view.View
import util.isTablet
import app.background.MyBooksBackgroundSettingFragment2
import app.main.MainViewModel
import jp.co.talvaza.activity.ui.main.MainActivity
import jp.co.talvaza.activity.ui.my_books_background_setting.MyBooksBackgroundSettingFragment
import jp.co.talvaza.activity.ui.settings.SettingsFragment
import navigation.Destination

class MyBooksBackgroundSettingClick(private val fragment: SettingsFragment) : (Boolean) -> Unit {
    override fun invoke(t: Boolean) {
        if (isTablet) {
            val activity = fragment.requireActivity() as MainActivity
            activity.showSettingsFragment(MyBooksBackgroundSettingFragment())
            val current = SettingsFragment.defaultTab
            fragment.preferences.edit().putInt("SettingOpen", 2).apply()
            fragment.settingsViewModel.pageIndex.value = 2
            // Unlike the AlriVia and language clicks, this one leaves the tablet panel visible and
            // puts MyBooksBackgroundSettingFragment2 in the footer instead of an empty Fragment.
            activity.setTabletPanelVisibility(View.VISIBLE)
            activity.showFooterFragment(MyBooksBackgroundSettingFragment2())
        } else {
            val current = SettingsFragment.defaultTab
            (fragment.myBooksViewModel.value as MainViewModel).navigate(Destination.MyBooksBackgroundSetting)
        }
    }
}
