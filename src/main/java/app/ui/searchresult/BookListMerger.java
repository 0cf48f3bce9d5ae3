/*
 * Lambda that recomputes a MediatorLiveData's list whenever one of its sources changes. It reads
 * the current book list and filter state and applies the filter chosen by the state's ordinal.
 */
package app.ui.searchresult;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import java.util.List;

import functions.Function1;
import lang.Unit;
import preferences.BookListOptions;
import runtime.Lambda;
import util.ListFilters;

public final class BookListMerger extends Lambda implements Function1 {
    public final MediatorLiveData mediatorLiveData;
    public final LiveData liveData;
    public final LiveData liveData2;

    public BookListMerger(MediatorLiveData mediatorLiveData, LiveData liveData, LiveData liveData2) {
        super(1);
        this.mediatorLiveData = mediatorLiveData;
        this.liveData = liveData;
        this.liveData2 = liveData2;
    }

    @Override
    public final Object invoke(Object obj) {
        Object current = this.mediatorLiveData.getValue();
        List list = (List) this.liveData.getValue();
        BookListOptions.FilterState filterState = (BookListOptions.FilterState) this.liveData2.getValue();
        // Nothing is passed on while the mediator's value, the list or the filter state is still
        // null.
        if (!(current == null || list == null || filterState == null)) {
            int ordinal = filterState.ordinal();
            // Ordinal 1 uses primaryFilter and 2 uses secondaryFilter; any other ordinal, such as
            // 0, leaves the list unfiltered.
            if (ordinal == 1) list = ListFilters.primaryFilter(list);
            else if (ordinal == 2) list = ListFilters.secondaryFilter(list);

            this.mediatorLiveData.l(list);
        }
        return Unit.INSTANCE;
    }
}
