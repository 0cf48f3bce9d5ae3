/*
 * An interface with no behaviour: the fixed menu rows are plain values, the two PDF labels are
 * read-only LiveData, and the three choices are MutableLiveData so a bound layout can write them
 * back. Each choice holds one of the proto's DisplayState, FilterState or SortState values.
 */
package app.mybooks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.settings.proto.MyBooksMenuTypes
import jp.co.talvaza.activity.ui.my_books.model.MyBooksMenu

/**
 * Read side of the My Books menu: the rows of each group (display, filter, sort), the filter
 * counts, and the live states that hold the choices (the sheet's rows set them two-way).
 */
interface MyBooksMenuState {
    val bookshelfMenu: MyBooksMenu.DisplayMenu
    val listMenu: MyBooksMenu.DisplayMenu

    /** The filter menu entry that stands for showing every book. */
    val all: MyBooksMenu.FilterMenu
    val originalPdfMenu: MyBooksMenu.FilterMenu
    val turningPdfMenu: MyBooksMenu.FilterMenu

    val dateSortMenu: MyBooksMenu.SortMenu
    val descSortMenu: MyBooksMenu.SortMenu
    val ascSortMenu: MyBooksMenu.SortMenu

    val originalPdfLabel: LiveData<String>
    val turningPdfLabel: LiveData<String>

    val display: MutableLiveData<MyBooksMenuTypes.DisplayState>
    val filter: MutableLiveData<MyBooksMenuTypes.FilterState>
    val sort: MutableLiveData<MyBooksMenuTypes.SortState>
}
