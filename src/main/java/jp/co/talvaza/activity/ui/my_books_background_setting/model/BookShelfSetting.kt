/*
 * Picks a row's background picture once, at construction, from the parity of the row's position.
 */
package jp.co.talvaza.activity.ui.my_books_background_setting.model

import androidx.annotation.DrawableRes
import jp.co.talvaza.activity.data.setting.entity.MyBooksBackgroundSetting

/**
 * The background of one shelf row: the chosen [setting]'s even picture on even rows (the first row is 0), its odd
 * picture on odd rows.
 */
class BookShelfSetting @JvmOverloads constructor(
    val setting: MyBooksBackgroundSetting,
    val rowPosition: Int = 0
) {
    /**
     * Kotlin's % keeps the sign, so row 3 gives 1 (odd picture), row 4 gives 0 (even picture), and
     * a negative odd row such as -1 gives -1, which also takes the odd picture.
     */
    @DrawableRes
    val backgroundResInt: Int =
        if (rowPosition % 2 == 0) setting.evenBackgroundImage else setting.oddBackgroundImage
}
