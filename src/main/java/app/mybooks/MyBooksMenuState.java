/*
 * Read-only contract for the My Books menu: the title and search hint as LiveData, the sort,
 * filter and display menus with their defaults, and the currently selected states.
 */
package app.mybooks;

import androidx.lifecycle.LiveData;

import jp.co.talvaza.activity.ui.my_books.model.MyBooksMenu;
import menu.MyBooksMenuTypes;

public interface MyBooksMenuState {
    LiveData<String> getSearchHint();

    LiveData<String> getTitle();

    MyBooksMenu.SortMenu getSortMenu();

    MyBooksMenu.FilterMenu getFilterMenu();

    MyBooksMenu.DisplayMenu getDisplayMenu();

    MyBooksMenu.SortMenu getDefaultSortMenu();

    MyBooksMenu.FilterMenu getAll();

    /**
     * Filter, display and sort states use androidx.lifecycle.g0_2 holders, unlike the LiveData
     * used for the title and hint.
     */
    androidx.lifecycle.g0_2<MyBooksMenuTypes.FilterState> getFilter();

    MyBooksMenu.FilterMenu getSelectedFilterMenu();

    MyBooksMenu.SortMenu getSelectedSortMenu();

    MyBooksMenu.DisplayMenu getSelectedDisplayMenu();

    androidx.lifecycle.g0_2<MyBooksMenuTypes.DisplayState> getDisplayStateLiveData();

    androidx.lifecycle.g0_2<MyBooksMenuTypes.SortState> getSortStateLiveData();
}
