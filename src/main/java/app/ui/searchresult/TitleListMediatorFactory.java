/*
 * Builds the sorted title list the view model exposes. A new e0_2 seeded with rd.v_2.r is
 * registered on both the edit list and the sort order, each with a SortedTitleListUpdater, so a
 * change in either re-sorts the list; the result is passed through v0_2.a.
 */
package app.ui.searchresult;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.v0_2;

import app.model.MyBooksMenuTypes;
import app.ui.common.ObserverFunction;

import java.util.List;

public final class TitleListMediatorFactory extends de.l_2 implements ce.a_2 {
    public final SearchResultViewModel viewModel;

    public TitleListMediatorFactory(SearchResultViewModel sr) {
        super(0);
        this.viewModel = sr;
    }

    @Override
    public final Object invoke() {
        rd.v_2 lst = rd.v_2.r;
        SearchResultViewModel sr = this.viewModel;
        LiveData editList = (LiveData) (sr.editLazy.getValue());
        LiveData<MyBooksMenuTypes.SortState> sortOrderLiveData = sr.getSortOrder();
        e0_2 mediator = new e0_2<>();
        mediator.l(lst);
        Iterable<LiveData> iter = (List<LiveData>) l6.a_2.J(new LiveData[]{editList, sortOrderLiveData});
        for (LiveData source : iter) {
            // There is one updater per source, but each reads both sources, so a change in either
            // runs the same sort.
            SortedTitleListUpdater updater = new SortedTitleListUpdater(mediator, editList, sortOrderLiveData);
            mediator.m(source, new ObserverFunction(0, updater));
        }

        return v0_2.a(mediator);
    }
}
