/*
 * Maps each sort, filter and display state to the label string and icon drawable shown in the
 * my-books menu. Each subclass resolves both resources once, in its init block, from the state it
 * wraps, so the values never change after construction. A state without a mapped resource makes
 * construction throw IllegalStateException, and no menu item is created.
 */
package jp.co.talvaza.activity.ui.my_books.model

import jp.co.talvaza.activity.R
import app.settings.proto.MyBooksMenuTypes.DisplayState
import app.settings.proto.MyBooksMenuTypes.FilterState
import app.settings.proto.MyBooksMenuTypes.SortState

/**
 * Being sealed, a when over a MyBooksMenu can list its three subclasses without an else branch.
 */
sealed class MyBooksMenu {
    abstract val labelResId: Int
    abstract val iconResId: Int

    /**
     * Only DATE, DESC and ASC are accepted. The label and the icon use separate when blocks, so a
     * new SortState needs an entry in both.
     */
    class SortMenu(
        val sort: SortState
    ) : MyBooksMenu() {
        override val labelResId: Int
        override val iconResId: Int

        init {
            labelResId = when (sort) {
                SortState.DATE -> R.string.my_books_menu_sort_date
                SortState.DESC -> R.string.my_books_menu_sort_desc
                SortState.ASC -> R.string.my_books_menu_sort_asc
                else -> throw IllegalStateException("unrecognized display: ${sort.name}")
            }
            iconResId = when (sort) {
                SortState.DATE -> R.drawable.ic_sort_date
                SortState.ASC -> R.drawable.ic_sort_asc
                SortState.DESC -> R.drawable.ic_sort_desc
                else -> throw IllegalStateException("unrecognized display: ${sort.name}")
            }
        }
    }

    /**
     * Only ALL, ORIGINAL_PDF and TURNING_PDF are accepted. Any other FilterState throws before
     * either resource id is assigned.
     */
    class FilterMenu(
        val filter: FilterState
    ) : MyBooksMenu() {
        override val labelResId: Int
        override val iconResId: Int

        init {
            labelResId = when (filter) {
                FilterState.ALL -> R.string.my_books_menu_filter_all
                FilterState.ORIGINAL_PDF -> R.string.my_books_menu_filter_original_pdf
                FilterState.TURNING_PDF -> R.string.my_books_menu_filter_turning_pdf
                else -> throw IllegalStateException("unrecognized display: ${filter.name}")
            }
            iconResId = when (filter) {
                FilterState.ALL -> R.drawable.ic_filter_all
                FilterState.ORIGINAL_PDF -> R.drawable.ic_filter_original_pdf
                FilterState.TURNING_PDF -> R.drawable.ic_filter_turning_pdf
                else -> throw IllegalStateException("unrecognized display: ${filter.name}")
            }
        }
    }

    /**
     * Only BOOKSHELF and LIST are accepted. Any other DisplayState makes construction fail with
     * IllegalStateException.
     */
    class DisplayMenu(
        val display: DisplayState
    ) : MyBooksMenu() {
        override val labelResId: Int
        override val iconResId: Int

        init {
            labelResId = when (display) {
                DisplayState.BOOKSHELF -> R.string.my_books_menu_display_book_shelf
                DisplayState.LIST -> R.string.my_books_menu_display_list
                else -> throw IllegalStateException("unrecognized display: ${display.name}")
            }
            iconResId = when (display) {
                DisplayState.BOOKSHELF -> R.drawable.ic_display_bookshelf
                DisplayState.LIST -> R.drawable.ic_display_list
                else -> throw IllegalStateException("unrecognized display: ${display.name}")
            }
        }
    }
}
