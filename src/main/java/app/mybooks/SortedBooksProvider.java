/*
 * Factory for MyBooksListViewModel that builds a MediatorLiveData seeded with an empty list. It
 * registers the sorted-shelves stream and the filter type as sources through SortedBooksMerger. It
 * returns the mediator wrapped so that equal consecutive values are not re-emitted.
 */
package app.mybooks;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.settings.proto.MyBooksMenuTypes;
import app.common.ObserverFunction;

public final class SortedBooksProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final MyBooksListViewModel viewModel;

    public SortedBooksProvider(MyBooksListViewModel bookListViewModel) {
        super(0);
        this.viewModel = bookListViewModel;
    }

    @Override
    public final Object invoke() {
        kotlin.collections.EmptyList initial = kotlin.collections.EmptyList.INSTANCE;
        MyBooksListViewModel bookListViewModel = this.viewModel;
        // Reading sortedShelvesLiveData here forces that lazy stream to be built before this one.
        LiveData liveData = (LiveData) bookListViewModel.sortedShelvesLiveData.getValue();
        LiveData<MyBooksMenuTypes.FilterState> filterType = bookListViewModel.getFilterType();
        androidx.lifecycle.MediatorLiveData mediatorLiveData = new androidx.lifecycle.MediatorLiveData<>();
        mediatorLiveData.setValue(initial);
        // One merger per source, each given both sources, so a change to either hands
        // SortedBooksMerger the latest pair.
        for (LiveData liveData2 : (List<LiveData>) kotlin.collections.CollectionsKt.listOf(new LiveData[]{liveData, filterType})) {
            SortedBooksMerger sortedBooksCombiner = new SortedBooksMerger(mediatorLiveData, liveData, filterType);
            mediatorLiveData.addSource(liveData2, new ObserverFunction(0, sortedBooksCombiner));
        }
        return androidx.lifecycle.Transformations.distinctUntilChanged(mediatorLiveData);
    }
}
