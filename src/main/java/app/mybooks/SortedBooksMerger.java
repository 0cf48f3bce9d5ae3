/*
 * Observer body that filters the current book list by the current filter state and writes the
 * result to the mediator. It ignores its argument and reads every value afresh.
 */
package app.mybooks;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import java.util.List;

import bookutil.BookFilters;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.settings.proto.MyBooksMenuTypes;

public final class SortedBooksMerger extends Lambda implements Function1 {
    public final MediatorLiveData mediator;
    public final LiveData books;
    public final LiveData filterType;

    public SortedBooksMerger(MediatorLiveData mediatorLiveData, LiveData liveData, LiveData liveData2) {
        super(1);
        this.mediator = mediatorLiveData;
        this.books = liveData;
        this.filterType = liveData2;
    }

    @Override
    public final Object invoke(Object obj) {
        MediatorLiveData mediator = this.mediator;
        List list = (List) mediator.getValue();
        List list2 = (List) this.books.getValue();
        MyBooksMenuTypes.FilterState filterState = (MyBooksMenuTypes.FilterState) this.filterType.getValue();
        // All three values must be non-null; otherwise the mediator keeps its previous list.
        if (list != null && list2 != null && filterState != null) {
            int ordinal = filterState.ordinal();
            // Ordinal 1 applies BookFilters.applyPrimaryFilter and ordinal 2 applySecondaryFilter;
            // any other ordinal publishes the book list unfiltered.
            if (ordinal == 1) {
                list2 = BookFilters.applyPrimaryFilter(list2);
            } else if (ordinal == 2) {
                list2 = BookFilters.applySecondaryFilter(list2);
            }
            mediator.setValue(list2);
        }
        return Unit.INSTANCE;
    }
}
