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
 * Builds the mediator that merges the shelf books with the sort order into one sorted list.
 */
public final class BookListMediatorFactory extends LambdaBase implements NullaryFunction {
    public final MyBooksListViewModel viewModel;

    public BookListMediatorFactory(MyBooksListViewModel myBooksListViewModel) {
        super(0);
        this.viewModel = myBooksListViewModel;
    }

    @Override
    public final Object invoke() {
        EmptyItemList list = EmptyItemList.INSTANCE;
        MyBooksListViewModel viewModel = this.viewModel;
        LiveData liveData = (LiveData) viewModel.shelvesLiveData.getValue();
        LiveData<MyBooksMenuTypes.SortState> sortOrder = viewModel.getSortOrder();
        MediatorLiveData mediatorLiveData = new MediatorLiveData<>();
        // The mediator starts with an empty list, so BookListMerger's check on the mediator's
        // value passes on the first update.
        mediatorLiveData.l(list);
        // Both sources share the same merge, so a change in either one re-sorts the list with the
        // latest values of both.
        for (LiveData source : (List<LiveData>) ListHelpers.listOf(new LiveData[]{liveData, sortOrder})) {
            BookListMerger merger = new BookListMerger(mediatorLiveData, liveData, sortOrder);
            mediatorLiveData.addSource(source, new FunctionObserver(0, merger));
        }
        // The mediator is passed through v0_2.a before it is returned, so callers observe that
        // result and not the raw mediator.
        return androidx.lifecycle.v0_2.a(mediatorLiveData);
    }
}
