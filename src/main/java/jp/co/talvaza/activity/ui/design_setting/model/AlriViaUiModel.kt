/*
 * Pairs a theme mode with a selected flag and maps the mode to a display string. DARK and LIGHT
 * have their own strings, and every other mode uses the device string.
 */
package jp.co.talvaza.activity.ui.design_setting.model

import androidx.annotation.StringRes
import jp.co.talvaza.activity.R
import app.settings.proto.AlriVia.ThemeMode

data class AlriViaUiModel(
    val design: ThemeMode,
    val isSelected: Boolean,
) {
    @StringRes
    val designName: Int =
        when (design) {
            ThemeMode.DARK -> R.string.design_setting_item_dark
            ThemeMode.LIGHT -> R.string.design_setting_item_light
            else -> R.string.design_setting_item_device
        }
}
