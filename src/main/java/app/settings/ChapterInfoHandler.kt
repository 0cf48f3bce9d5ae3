/*
 * A function object for observing the language setting, writing the label into the second settings
 * row.
 */
package app.settings

import app.settings.proto.ChapterInfo
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.ui.settings.SettingsRowTextView
import jp.co.talvaza.activity.ui.settings.SettingsFragment

/** The language setting (ChapterInfo) is shown as the language row's value. */
class ChapterInfoHandler(private val fragment: SettingsFragment) : (ChapterInfo) -> Unit {
    override fun invoke(info: ChapterInfo) {
        // No view or no row: the value is skipped.
        val row = fragment.view?.findViewById<SettingsRowTextView>(R.id.settings_second_row) ?: return
        // Any language but EN shows the Japanese label.
        row.mySettingValue = fragment.getString(
            if (info.language == ChapterInfo.Request.EN) R.string.language_setting_item_en else R.string.language_setting_item_ja
        )
    }
}
