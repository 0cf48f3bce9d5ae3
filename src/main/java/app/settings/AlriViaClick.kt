/*
 * Handles a click on a settings entry and ignores its Boolean argument. On tablets it puts
 * AlriViaFragment in the settings pane and records page 3. On phones it asks MainViewModel to
 * navigate to the design setting destination.
 */
package app.settings

import android.view.View
import util.isTablet
import androidx.fragment.app.Fragment as p_2
import app.main.MainViewModel
import jp.co.talvaza.activity.ui.design_setting.AlriViaFragment
import jp.co.talvaza.activity.ui.main.MainActivity
import jp.co.talvaza.activity.ui.settings.SettingsFragment
import navigation.Destination

class AlriViaClick(private val fragment: SettingsFragment) : (Boolean) -> Unit {
    override fun invoke(t: Boolean) {
        if (isTablet) {
            val activity = fragment.requireActivity() as MainActivity
            activity.showSettingsFragment(AlriViaFragment())
            val current = SettingsFragment.defaultTab
            // The SettingOpen preference and pageIndex both get 3, so the saved page and the live
            // page agree.
            fragment.preferences.edit().putInt("SettingOpen", 3).apply()
            fragment.settingsViewModel.pageIndex.value = 3
            activity.setTabletPanelVisibility(View.GONE)
            activity.showFooterFragment(p_2())
        } else {
            val current = SettingsFragment.defaultTab
            (fragment.myBooksViewModel.value as MainViewModel).navigate(Destination.DESIGN_SETTING)
        }
    }
}
