package app.mybooks;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import java.util.List;

import bookutil.FunctionObserver;
import collections.EmptyItemList;
import functions.NullaryFunction;
import lambdas.LambdaBase;
import listutil.ListHelpers;
import menu.MyBooksMenuTypes;

/**
 * Builds the mediator that merges the sorted books with the filter type into the filtered list.
 */
public final class SortedBooksMediatorFactory extends LambdaBase implements NullaryFunction {
    public final BookShelfViewModel viewModel;

    public SortedBooksMediatorFactory(BookShelfViewModel bookShelfViewModel) {
        super(0);
        this.viewModel = bookShelfViewModel;
    }

    @Override
    public final Object invoke() {
        EmptyItemList list = EmptyItemList.INSTANCE;
        BookShelfViewModel viewModel = this.viewModel;
        LiveData liveData = (LiveData) viewModel.sortedBooksLiveData.getValue();
        LiveData<MyBooksMenuTypes.FilterState> filterType = viewModel.getFilterType();
        MediatorLiveData mediatorLiveData = new MediatorLiveData<>();
        // The mediator starts with an empty list, so SortedBooksMerger's null check on its value
        // passes.
        mediatorLiveData.l(list);
        // Both sources share the same merge, so a change to either one filters again with the
        // latest values of both.
        for (LiveData source : (List<LiveData>) ListHelpers.listOf(new LiveData[]{liveData, filterType})) {
            SortedBooksMerger merger = new SortedBooksMerger(mediatorLiveData, liveData, filterType);
            mediatorLiveData.addSource(source, new FunctionObserver(0, merger));
        }
        return androidx.lifecycle.v0_2.a(mediatorLiveData);
    }
}
