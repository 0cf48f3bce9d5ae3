package app.mybooks;

import androidx.lifecycle.LiveData;

import java.util.List;

import menu.MyBooksMenuTypes;
import util.ObserverFunction;

/**
 * Builds a mediator that re-emits the shelf data whenever either the shelf or the sort order
 * changes.
 */
public final class ShelfBooksMerger extends de.l_2 implements ce.a_2 {
    public final BookShelfViewModel viewModel;

    public ShelfBooksMerger(BookShelfViewModel bookShelfViewModel) {
        super(0);
        this.viewModel = bookShelfViewModel;
    }

    @Override
    public final Object invoke() {
        rd.v_2 initial = rd.v_2.r;
        BookShelfViewModel bookShelfViewModel = this.viewModel;
        LiveData liveData = (LiveData) bookShelfViewModel.shelfLiveData.getValue();
        LiveData<MyBooksMenuTypes.SortState> sortOrder = bookShelfViewModel.getSortOrder();
        androidx.lifecycle.e0_2 mediatorLiveData = new androidx.lifecycle.e0_2<>();
        // Seeded with an initial value so the merger's all-sources-present check can pass on the
        // first source emission.
        mediatorLiveData.l(initial);
        for (LiveData liveData2 : (List<LiveData>) l6.a_2.J(new LiveData[]{liveData, sortOrder})) {
            // Each source gets its own merger, but every merger reads both sources, so either
            // change recomputes from current values.
            SortedShelvesMerger sortedShelvesMerger = new SortedShelvesMerger(mediatorLiveData, liveData, sortOrder);
            mediatorLiveData.m(liveData2, new ObserverFunction(0, sortedShelvesMerger));
        }
        return androidx.lifecycle.v0_2.a(mediatorLiveData);
    }
}
