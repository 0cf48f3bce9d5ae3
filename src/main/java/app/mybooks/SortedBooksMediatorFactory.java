/*
 * Lazy initializer for BookShelfViewModel that merges its sorted books with the selected filter
 * type in a MediatorLiveData. Each emission from either source runs a SortedBooksMerger, and
 * distinctUntilChanged passes on only results that differ from the last one.
 */
package app.mybooks;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import java.util.List;

import app.common.ObserverFunction;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;
import app.settings.proto.MyBooksMenuTypes;

public final class SortedBooksMediatorFactory extends Lambda implements Function0 {
    public final BookShelfViewModel viewModel;

    public SortedBooksMediatorFactory(BookShelfViewModel bookShelfViewModel) {
        super(0);
        this.viewModel = bookShelfViewModel;
    }

    @Override
    public final Object invoke() {
        EmptyList list = EmptyList.INSTANCE;
        BookShelfViewModel viewModel = this.viewModel;
        LiveData liveData = (LiveData) viewModel.sortedBooksLiveData.getValue();
        LiveData<MyBooksMenuTypes.FilterState> filterType = viewModel.getFilterType();
        MediatorLiveData mediatorLiveData = new MediatorLiveData<>();
        // The seed value lets SortedBooksMerger run, since it does nothing while the mediator
        // holds null.
        mediatorLiveData.setValue(list);
        for (LiveData source : (List<LiveData>) CollectionsKt.listOf(new LiveData[]{liveData, filterType})) {
            SortedBooksMerger merger = new SortedBooksMerger(mediatorLiveData, liveData, filterType);
            // Both sources share the same merger logic, so whichever one changes, the list is
            // refiltered from current values.
            mediatorLiveData.addSource(source, new ObserverFunction(0, merger));
        }
        return androidx.lifecycle.Transformations.distinctUntilChanged(mediatorLiveData);
    }
}
