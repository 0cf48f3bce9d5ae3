/*
 * Lazily builds a Boolean LiveData saying whether the filtered shelf is empty. It starts at false,
 * recomputes through EmptyStateMapper whenever the shelf or the filter type changes, and drops
 * repeated values with distinctUntilChanged.
 */
package app.mybooks;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Transformations;

import java.util.List;

import app.common.ObserverFunction;
import app.settings.proto.MyBooksMenuTypes;

import jp.co.talvaza.activity.ui.my_books.model.BookShelf;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShelfSourceInit extends Lambda implements Function0 {
    public final MyBooksListViewModel viewModel;

    public ShelfSourceInit(MyBooksListViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        Boolean b = Boolean.FALSE;
        final MyBooksViewModel viewModel = ShelfSourceInit.this.viewModel;
        // Calling getBookShelf builds the shelf graph and its sources if they do not exist yet.
        final LiveData<BookShelf> data = viewModel.getBookShelf();
        final LiveData<MyBooksMenuTypes.FilterState> data1 = viewModel.getFilterType();

        final MediatorLiveData result = new MediatorLiveData<>();
        result.setValue(b);

        for (LiveData data2 : (List<LiveData>) kotlin.collections.CollectionsKt.listOf(new LiveData[]{data, data1})) {
            EmptyStateMapper mapper =
                new EmptyStateMapper(result, data, data1);
            // Each source gets its own mapper, built with the same result and both sources, so a
            // change in either reruns the same check.
            result.addSource(data2, new ObserverFunction(0, mapper));
        }
        return Transformations.distinctUntilChanged(result);
    }
}
