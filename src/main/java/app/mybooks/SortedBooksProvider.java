package app.mybooks;

import androidx.lifecycle.LiveData;

import java.util.List;

import menu.MyBooksMenuTypes;
import util.ObserverFunction;

/**
 * Combines sorted shelves with the filter type into a lazily built, distinct-until-changed list.
 */
public final class SortedBooksProvider extends de.l_2 implements ce.a_2 {
    public final BookListViewModel viewModel;

    public SortedBooksProvider(BookListViewModel bookListViewModel) {
        super(0);
        this.viewModel = bookListViewModel;
    }

    @Override
    public final Object invoke() {
        rd.v_2 initial = rd.v_2.r;
        BookListViewModel bookListViewModel = this.viewModel;
        LiveData liveData = (LiveData) bookListViewModel.sortedShelvesLiveData.getValue();
        LiveData<MyBooksMenuTypes.FilterState> filterType = bookListViewModel.getFilterType();
        androidx.lifecycle.e0_2 mediatorLiveData = new androidx.lifecycle.e0_2<>();
        // The initial seed lets the combiner's null check succeed as soon as both sources report.
        mediatorLiveData.l(initial);
        for (LiveData liveData2 : (List<LiveData>) l6.a_2.J(new LiveData[]{liveData, filterType})) {
            SortedBooksCombiner sortedBooksCombiner = new SortedBooksCombiner(mediatorLiveData, liveData, filterType);
            // Both sources are registered, so a change to either runs the combiner.
            mediatorLiveData.m(liveData2, new ObserverFunction(0, sortedBooksCombiner));
        }
        return androidx.lifecycle.v0_2.a(mediatorLiveData);
    }
}
