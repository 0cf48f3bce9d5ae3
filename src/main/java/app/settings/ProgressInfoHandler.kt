/*
 * A function object for observing the design setting, writing the design's name into the first
 * settings row.
 */
package app.settings

import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.ui.design_setting.model.AlriViaUiModel
import jp.co.talvaza.activity.ui.settings.SettingsFragment
import jp.co.talvaza.activity.ui.settings.SettingsRowTextView

/** The design setting (progressInfo) is shown as the design row's value, named as on the design screen. */
class ProgressInfoHandler(private val fragment: SettingsFragment) : (ProgressInfo) -> Unit {
    override fun invoke(info: ProgressInfo) {
        val row = fragment.view?.findViewById<SettingsRowTextView>(R.id.settings_first_row) ?: return
        // The UI model is built only to resolve the name's string resource.
        row.mySettingValue = fragment.getString(AlriViaUiModel(info.design, false).designName)
    }
}
