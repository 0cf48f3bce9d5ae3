/*
 * Lazy initializer that builds the sorted shelf list for MyBooksListViewModel by merging its shelf
 * list with its sort order in a MediatorLiveData. Any emission from either source reruns a
 * BookListMerger, and only changed results are passed on.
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

public final class BookListMediatorFactory extends Lambda implements Function0 {
    public final MyBooksListViewModel viewModel;

    public BookListMediatorFactory(MyBooksListViewModel myBooksListViewModel) {
        super(0);
        this.viewModel = myBooksListViewModel;
    }

    @Override
    public final Object invoke() {
        EmptyList list = EmptyList.INSTANCE;
        MyBooksListViewModel viewModel = this.viewModel;
        LiveData liveData = (LiveData) viewModel.shelvesLiveData.getValue();
        LiveData<MyBooksMenuTypes.SortState> sortOrder = viewModel.getSortOrder();
        MediatorLiveData mediatorLiveData = new MediatorLiveData<>();
        // Seeds an empty list because BookListMerger skips its work while the mediator's value is
        // null.
        mediatorLiveData.setValue(list);
        for (LiveData source : (List<LiveData>) CollectionsKt.listOf(new LiveData[]{liveData, sortOrder})) {
            // Makes one merger per source; both read the same three LiveData, so either source
            // triggers the same recomputation.
            BookListMerger merger = new BookListMerger(mediatorLiveData, liveData, sortOrder);
            mediatorLiveData.addSource(source, new ObserverFunction(0, merger));
        }
        return androidx.lifecycle.Transformations.distinctUntilChanged(mediatorLiveData);
    }
}
