/*
 * Lazily builds a Boolean LiveData from the view model's book shelf and filter type. It starts at
 * false, registers one EmptyShelfCombiner per source, each given the result and both sources, and
 * returns a distinctUntilChanged view so observers see only changes.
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

public final class BookShelfSourceInit extends Lambda implements Function0 {
    public final MyBooksListViewModel viewModel;

    public BookShelfSourceInit(MyBooksListViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        Boolean b = Boolean.FALSE;
        final MyBooksViewModel viewModel = BookShelfSourceInit.this.viewModel;
        final LiveData<BookShelf> data = viewModel.getBookShelf();
        final LiveData<MyBooksMenuTypes.FilterState> data1 = viewModel.getFilterType();

        final MediatorLiveData result = new MediatorLiveData<>();
        // Starting at false gives the result a non-null value before either source emits.
        result.setValue(b);

        for (LiveData data2 : (List<LiveData>) kotlin.collections.CollectionsKt.listOf(new LiveData[]{data, data1})) {
            EmptyShelfCombiner combiner =
                new EmptyShelfCombiner(result, data, data1);
            // Each source gets its own combiner instance, but both are built with the same inputs,
            // so a change in either reruns the same computation.
            result.addSource(data2, new ObserverFunction(0, combiner));
        }
        return Transformations.distinctUntilChanged(result);
    }
}
