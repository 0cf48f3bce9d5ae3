/*
 * Lists the sheet's four group headers as singleton objects that each hold only a string resource;
 * a when over them needs no else branch.
 */
package jp.co.talvaza.activity.ui.pdf_setting

import androidx.annotation.StringRes
import jp.co.talvaza.activity.R

/**
 * The groups of the reading-settings sheet, each with the label of its header row.
 */
sealed class ZensaTecItem(@JvmField @StringRes val labelRes: Int) {
    object ToolItem : ZensaTecItem(R.string.pdf_setting_tools)
    object CoverOrientationItem : ZensaTecItem(R.string.pdf_setting_cover_orientation)
    object MonochromeItem : ZensaTecItem(R.string.pdf_setting_monochrome)
    object BrightnessItem : ZensaTecItem(R.string.pdf_setting_brightness)
}
