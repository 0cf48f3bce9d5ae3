/*
 * Defines the selectable background themes for My Books, each pairing an even and an odd
 * background drawable with a string resource label. Every entry is referenced by resource ID only,
 * so the enum holds no images or text itself.
 */
package jp.co.talvaza.activity.data.setting.entity

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import jp.co.talvaza.activity.R

enum class MyBooksBackgroundSetting(
    @DrawableRes
    val evenBackgroundImage: Int,
    @DrawableRes
    val oddBackgroundImage: Int,
    @StringRes
    val label: Int
) {
    /**
     * DEFAULT gives the same drawable for even and odd, so there is no alternation, and it is the
     * default passed to objectPref in MyBooksBackgroundSettingPref.
     */
    DEFAULT(
        evenBackgroundImage = R.drawable.bg_default_my_books_background,
        oddBackgroundImage = R.drawable.bg_default_my_books_background,
        label = R.string.my_books_background_setting_default_label
    ),
    /**
     * This entry and the three after it each use a distinct landscape drawable for even and for
     * odd.
     */
    NATURAL(
        evenBackgroundImage = R.drawable.shelf_natural_even_landscape,
        oddBackgroundImage = R.drawable.shelf_natural_odd_landscape,
        label = R.string.my_books_background_setting_natural_label
    ),
    BROWN(
        evenBackgroundImage = R.drawable.shelf_brown_even_landscape,
        oddBackgroundImage = R.drawable.shelf_brown_odd_landscape,
        label = R.string.my_books_background_setting_brown_label
    ),
    DARK(
        evenBackgroundImage = R.drawable.shelf_dark_even_landscape,
        oddBackgroundImage = R.drawable.shelf_dark_odd_landscape,
        label = R.string.my_books_background_setting_dark_label
    ),
    FLAT(
        evenBackgroundImage = R.drawable.shelf_flat_even_landscape,
        oddBackgroundImage = R.drawable.shelf_flat_odd_landscape,
        label = R.string.my_books_background_setting_flat_label
    ),
}
