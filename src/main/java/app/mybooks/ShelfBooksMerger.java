/*
 * Factory for BookShelfViewModel's lazy sortedBooksLiveData. It builds a MediatorLiveData seeded
 * with an empty list and feeds it from the shelf stream and the sort order through BookListMerger.
 * It returns the mediator wrapped so that a value equal to the previous one is not re-emitted.
 */
package app.mybooks;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.settings.proto.MyBooksMenuTypes;
import app.common.ObserverFunction;

public final class ShelfBooksMerger extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final BookShelfViewModel viewModel;

    public ShelfBooksMerger(BookShelfViewModel bookShelfViewModel) {
        super(0);
        this.viewModel = bookShelfViewModel;
    }

    @Override
    public final Object invoke() {
        kotlin.collections.EmptyList initial = kotlin.collections.EmptyList.INSTANCE;
        BookShelfViewModel bookShelfViewModel = this.viewModel;
        LiveData liveData = (LiveData) bookShelfViewModel.shelfLiveData.getValue();
        LiveData<MyBooksMenuTypes.SortState> sortOrder = bookShelfViewModel.getSortOrder();
        androidx.lifecycle.MediatorLiveData mediatorLiveData = new androidx.lifecycle.MediatorLiveData<>();
        // The empty-list seed gives observers a value before either source has emitted.
        mediatorLiveData.setValue(initial);
        // Each of the two sources gets its own merger, and every merger is given both sources, so
        // a change in either one hands the latest pair to BookListMerger.
        for (LiveData liveData2 : (List<LiveData>) kotlin.collections.CollectionsKt.listOf(new LiveData[]{liveData, sortOrder})) {
            BookListMerger sortedShelvesMerger = new BookListMerger(mediatorLiveData, liveData, sortOrder);
            mediatorLiveData.addSource(liveData2, new ObserverFunction(0, sortedShelvesMerger));
        }
        return androidx.lifecycle.Transformations.distinctUntilChanged(mediatorLiveData);
    }
}
