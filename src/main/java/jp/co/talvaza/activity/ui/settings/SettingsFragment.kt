/*
 * Hosts the settings screen. It binds the layout to SettingsViewModel, routes each of that model's
 * LiveData values to its own handler and calls fetch. It also watches the rebuild view model's
 * status so that it can close the top destination and report success or failure. On tablets, two
 * keys in the "SettingFragment" preferences, SettingOpen and SettingReload, decide which panel
 * fragment MainActivity shows after the view is created. Updates to the activity-scoped
 * MainViewModel background setting each start a coroutine.
 */
package jp.co.talvaza.activity.ui.settings

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.databinding.AbstractSettingsBinding
import app.main.MainViewModel
import app.main.MainViewModelImpl
import app.pdf2.EventObserver
import app.settings.AutoBackupToggleHandler
import app.settings.ChapterInfoHandler
import app.settings.AlriViaClick
import app.settings.LanguageSettingClick
import app.settings.MyBooksBackgroundSettingClick
import app.settings.MyBooksBackgroundSettingHandler
import app.settings.ProgressInfoHandler
import app.settings.RebuildConfirmDialog
import app.settings.RebuildDataLoadingViewModel
import app.settings.SettingsFragmentBase
import app.settings.SettingsViewModel
import app.settings.SettingsViewModelImpl
import app.settings.SyncToggleHandler
import app.sync.RefreshState
import jp.co.talvaza.activity.data.setting.entity.MyBooksBackgroundSetting
import jp.co.talvaza.activity.ui.design_setting.AlriViaFragment
import jp.co.talvaza.activity.ui.language_settings.LanguageSettingFragment
import jp.co.talvaza.activity.ui.main.MainActivity
import jp.co.talvaza.activity.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.LiveData
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class SettingsFragment : SettingsFragmentBase(R.layout.fragment_settings) {

    /**
     * Scoped to this fragment, so it outlives view recreation but not the fragment itself.
     */
    val settingsViewModel: SettingsViewModel by viewModels<SettingsViewModelImpl>()

    /**
     * Activity-scoped, so it is shared with other fragments in the same activity; it is held as a
     * Lazy and read through value.
     */
    val myBooksViewModel: Lazy<MainViewModel> = activityViewModels<MainViewModelImpl>()

    /**
     * Lazy because requireContext throws before the fragment is attached; the first read happens
     * in onViewCreated.
     */
    private val settingsPreferences by lazy {
        requireContext().getSharedPreferences(
            "SettingFragment",
            Context.MODE_PRIVATE
        )
    }

    /**
     * Returns the same lazily created preferences instance on every read.
     */
    val preferences: SharedPreferences
        get() = settingsPreferences

    /**
     * Uses the same owner and factory as RebuildDataLoadingDialogFragment, so both fragments share
     * one instance.
     */
    @JvmField val rebuildViewModel = viewModels<RebuildDataLoadingViewModel>(
        { findNavController().getBackStackEntry(R.id.settingsFragment) }
    ) {
        defaultViewModelProviderFactory
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the view already inflated from the layout id passed to the base constructor.
        val settingsBinding: AbstractSettingsBinding = AbstractSettingsBinding.bind(view)
        // Every observer uses viewLifecycleOwner, so observers are removed when the view is
        // destroyed and are registered again when it is recreated.
        this.settingsViewModel.rebuildState.observe(
            (this.viewLifecycleOwner), (EventObserver(LanguageSettingClick(this)))
        )
        this.settingsViewModel.flagOneState.observe(
            (this.viewLifecycleOwner), (EventObserver(MyBooksBackgroundSettingClick(this)))
        )
        this.settingsViewModel.flagTwoState.observe(
            (this.viewLifecycleOwner), (EventObserver(AlriViaClick(this)))
        )
        this.settingsViewModel.sortState.observe(
            (this.viewLifecycleOwner), (EventObserver(RebuildConfirmDialog(this)))
        )
        this.settingsViewModel.pageFlagFirst.observe(
            (this.viewLifecycleOwner), (Observer(SyncToggleHandler(this)))
        )
        this.settingsViewModel.pageFastForwardEnabled.observe(
            (this.viewLifecycleOwner), (Observer(AutoBackupToggleHandler(this)))
        )
        this.settingsViewModel.chapterInfo.observe(
            (this.viewLifecycleOwner), (Observer(ChapterInfoHandler(this)))
        )
        this.settingsViewModel.progressInfo.observe(
            (this.viewLifecycleOwner), (Observer(ProgressInfoHandler(this)))
        )
        this.settingsViewModel.myBooksBackgroundSetting.observe(
            (this.viewLifecycleOwner), (Observer(MyBooksBackgroundSettingHandler(this)))
        )
        // Runs on every view creation, including recreation after a configuration change.
        this.settingsViewModel.fetch()
        settingsBinding.settingsModel = this.settingsViewModel
        settingsBinding.lifecycleOwner = this.viewLifecycleOwner
        (this.rebuildViewModel.value.statusState.value as LiveData<RefreshState>)
            .observe((this.viewLifecycleOwner), (Observer({ status ->
                // The worker's success (Succeeded is also the status while nothing is loading) and
                // its failure end the rebuild; the loading flag is cleared, so neither is shown
                // again when this view is made anew.
                if (status == RefreshState.Succeeded.INSTANCE && this@SettingsFragment.rebuildViewModel.value.loadingState.value == true) {
                    // The loading flag is cleared before navigation, so a later Succeeded status
                    // is ignored by the check above.
                    this@SettingsFragment.rebuildViewModel.value.loadingState.value = false
                    this@SettingsFragment.findNavController().popBackStack()
                    // This result dialog is not part of the navigation graph; the null listener
                    // means OK only dismisses it.
                    val dialogBuilder = MaterialAlertDialogBuilder(this@SettingsFragment.requireContext())
                    dialogBuilder.setMessage(R.string.my_setting_page_rebuild_finish_dialog_msg)
                    dialogBuilder.setPositiveButton(R.string.dialog_ok, null)
                    dialogBuilder.show()
                } else if (status == RefreshState.Failed.INSTANCE && this@SettingsFragment.rebuildViewModel.value.loadingState.value == true) {
                    this@SettingsFragment.rebuildViewModel.value.loadingState.value = false
                    this@SettingsFragment.findNavController()
                        .popBackStack()
                    val dialogBuilder = MaterialAlertDialogBuilder(this@SettingsFragment.requireContext())
                    dialogBuilder.setTitle(R.string.my_setting_page_rebuild_error_dialog_title)
                    dialogBuilder.setMessage(R.string.my_setting_page_rebuild_error_dialog_msg)
                    dialogBuilder.setPositiveButton(R.string.dialog_ok, null)
                    dialogBuilder.show()
                }
            })))
        if (util.isTablet) {
            val activity = requireActivity() as MainActivity
            activity.bindingTablet.frameLayout.setVisibility(View.VISIBLE)
            // Falls back to tab 0 and false when the keys have never been written.
            val currentTabIndex = preferences.getInt("SettingOpen", 0)
            val shouldOpenSettings = preferences.getBoolean("SettingReload", false)
            // The reload flag is cleared right after it is read, so it affects one view creation
            // only; apply writes asynchronously.
            preferences
                .edit()
                .putBoolean("SettingReload", false)
                .apply()
            // A first creation restores only pageIndex. For example, SettingReload true with
            // SettingOpen 3 sets pageIndex to 3 and leaves the panel alone.
            if (savedInstanceState == null) {
                if (shouldOpenSettings) {
                    this.settingsViewModel.pageIndex.value = currentTabIndex
                } else {
                    this.settingsViewModel.pageIndex.value = defaultTab
                    // An empty Fragment clears the panel.
                    activity.showSettingsFragment(Fragment())
                }
            } else {
                // 1: language settings, 3: design settings
                when (currentTabIndex) {
                    1 -> {
                        activity.showSettingsFragment(LanguageSettingFragment())
                        // Marks a reload so that the next fresh creation keeps pageIndex at this
                        // tab instead of defaultTab.
                        preferences
                            .edit()
                            .putBoolean("SettingReload", true)
                            .apply()
                    }
                    3 -> {
                        activity.showSettingsFragment(AlriViaFragment())
                        preferences
                            .edit()
                            .putBoolean("SettingReload", true)
                            .apply()
                    }
                    else -> {
                        // Any other index, including 0, resets to the default tab with a blank
                        // panel.
                        this.settingsViewModel.pageIndex.value = defaultTab
                        activity.showSettingsFragment(Fragment())
                    }
                }
            }
            // Runs on every tablet view creation, whichever branch ran above.
            activity.setTabletPanelVisibility(View.GONE)
            activity.showFooterFragment(Fragment())
        }
        // Each emitted setting launches a new coroutine in the fragment's lifecycleScope, passing
        // the view and the setting to BackgroundSettingLabelUpdater, which is cast to the suspend
        // block.
        this.myBooksViewModel.value.backgroundSettingLiveData.observe((this.viewLifecycleOwner), (Observer({ setting: MyBooksBackgroundSetting ->
            this@SettingsFragment.lifecycleScope.launch(
                block = BackgroundSettingLabelUpdater(
                    view,
                    setting, null
                ) as suspend CoroutineScope.() -> Unit
            )
        })))
    }

    companion object {
        /**
         * The pageIndex value used whenever no saved tab is restored.
         */
        const val defaultTab = 0

        @JvmField val `$stable` = 0
    }
}
