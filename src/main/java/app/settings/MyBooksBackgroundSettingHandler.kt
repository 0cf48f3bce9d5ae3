/*
 * A function object for observing the stored background setting; each value launches
 * BackgroundSettingLabelUpdater in the view's lifecycle scope, which cancels it when the view is
 * destroyed.
 */
package app.settings

import androidx.lifecycle.lifecycleScope
import jp.co.talvaza.activity.data.setting.entity.MyBooksBackgroundSetting
import jp.co.talvaza.activity.ui.settings.BackgroundSettingLabelUpdater
import jp.co.talvaza.activity.ui.settings.SettingsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The stored background setting, once fetched, is shown as the background row's value. */
class MyBooksBackgroundSettingHandler(private val fragment: SettingsFragment) : (MyBooksBackgroundSetting) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(setting: MyBooksBackgroundSetting) {
        // Checked first because viewLifecycleOwner throws when there is no view; the value is then
        // dropped.
        val view = fragment.view ?: return
        fragment.viewLifecycleOwner.lifecycleScope.launch(
            block = BackgroundSettingLabelUpdater(view, setting, null) as suspend CoroutineScope.() -> Unit
        )
    }
}
