/*
 * Builds the filtered book list LiveData. A MediatorLiveData observes the downloaded books and the
 * filter state, and each change runs BookListMerger over the latest values of both.
 */
package app.ui.searchresult;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Transformations;

import java.util.Iterator;
import java.util.List;

import collections.EmptyList;
import common.CollectionsUtil;
import functions.Function0;
import preferences.BookListOptions;
import runtime.Lambda;
import util.ObserverFunction;

public final class MergedBookListFactory extends Lambda implements Function0 {
    public final SearchResultViewModel viewModel;

    public MergedBookListFactory(SearchResultViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        EmptyList emptyList = EmptyList.INSTANCE;
        LiveData books = (LiveData) viewModel.downloadLazy.getValue();

        LiveData<BookListOptions.FilterState> filterState = viewModel.getFilterState();

        MediatorLiveData mediator = new MediatorLiveData<>();
        // emptyList goes to l before any source is added; BookListMerger skips its update while
        // the mediator's value is null.
        mediator.l(emptyList);

        List liveDataList = CollectionsUtil.listOf(new LiveData[]{books, filterState});
        Iterator it = liveDataList.iterator();
        while (it.hasNext()) {
            mediator.addSource((LiveData) it.next(), new ObserverFunction(0, new BookListMerger(mediator, books, filterState)));
        }

        // distinctUntilChanged drops emissions equal to the previous list, so repeated identical
        // results do not reach observers.
        return Transformations.distinctUntilChanged(mediator);
    }
}
