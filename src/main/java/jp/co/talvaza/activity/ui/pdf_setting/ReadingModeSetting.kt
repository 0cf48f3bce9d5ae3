/*
 * Models the sheet's radio choices as a two-level sealed hierarchy. Every option carries a label,
 * and each group adds the BookSetting enum value it stands for, so a tapped option maps straight
 * to the value to save. A when over either group is exhaustive with its two objects.
 */
package jp.co.talvaza.activity.ui.pdf_setting

import androidx.annotation.StringRes
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.book.entity.BookSetting

/**
 * The radio options of the reading-settings sheet, each with its label: the opening direction
 * and the page colour a book is read in.
 */
sealed class ReadingModeSetting(@JvmField @StringRes val labelRes: Int) {
    sealed class CoverOrientationOption(labelRes: Int, val orientation: BookSetting.CoverOrientation) :
        ReadingModeSetting(labelRes) {
        /** 右開き */
        object RightHandedOption :
            CoverOrientationOption(R.string.pdf_setting_right_handed, BookSetting.CoverOrientation.RIGHT_TO_LEFT)

        /** 左開き */
        object LeftHandedOption :
            CoverOrientationOption(R.string.pdf_setting_left_handed, BookSetting.CoverOrientation.LEFT_TO_RIGHT)
    }

    sealed class MonochromeOption(labelRes: Int, val mode: BookSetting.MonochromeMode) : ReadingModeSetting(labelRes) {
        /** 白 */
        object WhiteModeOption : MonochromeOption(R.string.pdf_setting_white, BookSetting.MonochromeMode.WHITE)

        /** 黒 */
        object BlackModeOption : MonochromeOption(R.string.pdf_setting_black, BookSetting.MonochromeMode.BLACK)
    }
}
