/*
 * Opens language settings and ignores its Boolean argument. On tablets it shows
 * LanguageSettingFragment in the settings pane and records page index 1 in both the SettingOpen
 * preference and pageIndex. On phones it navigates through MainViewModel to LANGUAGE_SETTINGS.
 */
package app.settings

import android.view.View
import util.isTablet
import androidx.fragment.app.Fragment as p_2
import app.main.MainViewModel
import jp.co.talvaza.activity.ui.language_settings.LanguageSettingFragment
import jp.co.talvaza.activity.ui.main.MainActivity
import jp.co.talvaza.activity.ui.settings.SettingsFragment
import navigation.Destination

class LanguageSettingClick(private val fragment: SettingsFragment) : (Boolean) -> Unit {
    override fun invoke(t: Boolean) {
        if (isTablet) {
            val activity = fragment.requireActivity() as MainActivity
            activity.showSettingsFragment(LanguageSettingFragment())
            val current = SettingsFragment.defaultTab
            fragment.preferences.edit().putInt("SettingOpen", 1).apply()
            fragment.settingsViewModel.pageIndex.value = 1
            // The tablet panel is hidden, and a plain, empty Fragment is put in the footer slot.
            activity.setTabletPanelVisibility(View.GONE)
            activity.showFooterFragment(p_2())
        } else {
            val current = SettingsFragment.defaultTab
            (fragment.myBooksViewModel.value as MainViewModel).navigate(Destination.LANGUAGE_SETTINGS)
        }
    }
}
