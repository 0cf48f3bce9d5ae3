/*
 * Change callback for a mediator (androidx.lifecycle.e0_2, read with d() and written with l())
 * that re-sorts the book list whenever the books or the order source changes. Once all three
 * values are present, it reads the order value as a FilterState and writes the list back either
 * sorted or unchanged.
 */
package app.mybooks;

import androidx.lifecycle.LiveData;

import java.util.List;

import menu.MyBooksMenuTypes;
import util.ListSorter;

public final class SortedBooksCombiner extends de.l_2 implements ce.l_2 {
    public final androidx.lifecycle.e0_2 result;
    public final LiveData books;
    public final LiveData sortOrder;

    public SortedBooksCombiner(androidx.lifecycle.e0_2 mediatorLiveData, LiveData liveData, LiveData liveData2) {
        super(1);
        this.result = mediatorLiveData;
        this.books = liveData;
        this.sortOrder = liveData2;
    }

    @Override
    public final Object q(Object obj) {
        Object resultValue = this.result.d();
        Object booksValue = this.books.d();
        Object orderValue = this.sortOrder.d();
        // Recompute only once every source has a value.
        if (resultValue != null && booksValue != null && orderValue != null) {
            MyBooksMenuTypes.FilterState filterState = (MyBooksMenuTypes.FilterState) orderValue;
            List list = (List) booksValue;
            List current = (List) resultValue;
            int ordinal = filterState.ordinal();
            // Ordinal 1 sorts with ListSorter.ascending and ordinal 2 with ListSorter.descending;
            // ordinal 0 or any other value writes the list back as received.
            if (ordinal != 1) {
                if (ordinal == 2) {
                    list = ListSorter.descending(list);
                }
            } else {
                list = ListSorter.ascending(list);
            }
            this.result.l(list);
        }
        return qd.w_2.a;
    }
}
