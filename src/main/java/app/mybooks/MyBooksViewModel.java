/*
 * Builds the My Books screen state as a graph of LiveData. Menu, sort and filter settings come
 * from repository flows turned into LiveData, and downloaded books are mapped to UI models. A
 * mediator merges the background setting, the books and the three states into one BookShelf, which
 * in turn feeds the empty-state mapping. Each derived source is created lazily on first use, and
 * subclasses supply the repositories and the downloaded-book LiveData.
 */
package app.mybooks;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import java.util.List;

import jp.co.talvaza.activity.data.book.entity.BookWithDownload;
import jp.co.talvaza.activity.data.setting.entity.MyBooksBackgroundSetting;
import jp.co.talvaza.activity.ui.my_books.model.BookShelf;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.common.ObserverFunction;
import app.download2.CancelUseCase;
import app.factory.MenuRepository;
import app.factory.CountRepository;
import app.factory.SortRepository;
import app.settings.proto.MyBooksMenuTypes;
import app.sync.ProgressTracker;
import app.sync.RefreshScheduler;
import app.usecase.BookRepository;
import app.usecase.BackgroundSettingUseCase;

public abstract class MyBooksViewModel extends ViewModel {
    /**
     * The shelf's background comes only from writes to this source. It has no value until one is
     * set, which holds back the first shelf emission.
     */
    public final MutableLiveData<MyBooksBackgroundSetting> backgroundSettingSource =
        new MutableLiveData<>();

    /**
     * distinctUntilChanged ignores a setting equal to the previous one, so posting the same value
     * again does not rebuild the shelf.
     */
    public final MediatorLiveData backgroundSetting =
        (MediatorLiveData) Transformations.distinctUntilChanged(backgroundSettingSource);

    public final Lazy bookListSource = kotlin.LazyKt.lazy(new BookListLazy());

    public final Lazy bookShelfSource = kotlin.LazyKt.lazy(new BookShelfLazy());

    /**
     * Starts true; BookShelfCombiner sets it to false when display, sort or filter change.
     */
    public final MutableLiveData<Boolean> loadingSource = new MutableLiveData<>(true);

    public final Lazy displayTypeSource = kotlin.LazyKt.lazy(new DisplayTypeLazy());

    public final Lazy sortOrderSource = kotlin.LazyKt.lazy(new SortOrderLazy());

    public final Lazy filterTypeSource = kotlin.LazyKt.lazy(new FilterTypeLazy());

    public final Lazy emptySource = kotlin.LazyKt.lazy(new EmptyLazy());

    /**
     * This is the same object as loadingSource under a second name, so both always show the same
     * value.
     */
    public final MutableLiveData loadingState = loadingSource;
    public final LiveData<BookShelf> getBookShelf() {
        return (LiveData<BookShelf>) bookShelfSource.getValue();
    }

    public abstract CancelUseCase getShelfRepository();
    /**
     * The first call builds the filter LiveData; later calls return the same instance because the
     * Lazy caches it.
     */
    public final LiveData<MyBooksMenuTypes.FilterState> getFilterType() {
        return (LiveData<MyBooksMenuTypes.FilterState>) filterTypeSource.getValue();
    }

    public abstract LiveData<List<BookWithDownload>> getDownloadedBooks();
    public abstract BookRepository getBookRepository();
    public abstract MenuRepository getMenuRepository();
    public abstract CountRepository getCountRepository();
    public abstract BackgroundSettingUseCase getSettingRepository();
    public abstract SortRepository getSortRepository();
    public final LiveData<MyBooksMenuTypes.SortState> getSortOrder() {
        return (LiveData<MyBooksMenuTypes.SortState>) sortOrderSource.getValue();
    }

    public abstract ProgressTracker getDownloadRepository();
    public abstract RefreshScheduler getThemeRepository();

    /**
     * Display states come from getMenuRepository().repository.observeMenuOrder();
     * distinctUntilChanged on the flow drops repeated values before they become LiveData.
     */
    public final class DisplayTypeLazy extends Lambda implements Function0 {
        public DisplayTypeLazy() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return androidx.lifecycle.FlowLiveDataConversions.asLiveData(
                kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(MyBooksViewModel.this.getMenuRepository().repository.observeMenuOrder()));
        }
    }

    public final class BookListLazy extends Lambda implements Function0 {
        public BookListLazy() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // The mediator starts with an empty list so that BookUiModelMapper, which needs a
            // non-null current value, runs on the first book emission.
            EmptyList emptyList = EmptyList.INSTANCE;
            final LiveData<List<BookWithDownload>> data = MyBooksViewModel.this.getDownloadedBooks();

            final MediatorLiveData result = new MediatorLiveData<>();
            result.setValue(emptyList);

            // listOf with one element registers only the downloaded-books source.
            for (LiveData data1 : (List<LiveData>) CollectionsKt.listOf((LiveData) data)) {
                BookUiModelMapper mapper =
                    new BookUiModelMapper(result, data);
                result.addSource(data1, new ObserverFunction(0, mapper));
            }
            return Transformations.distinctUntilChanged(result);
        }
    }

    public final class SortOrderLazy extends Lambda implements Function0 {
        public SortOrderLazy() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return androidx.lifecycle.FlowLiveDataConversions.asLiveData(
                kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(MyBooksViewModel.this.getSortRepository().repository.observeLayout()));
        }
    }

    public final class FilterTypeLazy extends Lambda implements Function0 {
        public FilterTypeLazy() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // Filter states come from the count repository's observeDisplaySettings flow and are
            // deduplicated before conversion.
            return androidx.lifecycle.FlowLiveDataConversions.asLiveData(
                kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(MyBooksViewModel.this.getCountRepository().repository.observeDisplaySettings()));
        }
    }

    public final class BookShelfLazy extends Lambda implements Function0 {
        public BookShelfLazy() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // The starting shelf has the default background, no books, BOOKSHELF display, DATE
            // sort, ALL filter and no rebuild flag. BookShelfCombiner compares incoming states
            // with these, so streams that first report other values cause a rebuild.
            BookShelf initial = new BookShelf(MyBooksBackgroundSetting.DEFAULT, EmptyList.INSTANCE, MyBooksMenuTypes.DisplayState.BOOKSHELF, MyBooksMenuTypes.SortState.DATE, MyBooksMenuTypes.FilterState.ALL, false);
            final MyBooksViewModel viewModel = MyBooksViewModel.this;
            final MediatorLiveData backgroundSetting = viewModel.backgroundSetting;
            // Reading these Lazy values builds the book list, display, sort and filter sources
            // before the mediator subscribes to them.
            final LiveData value = (LiveData) viewModel.bookListSource.getValue();
            final LiveData value1 = (LiveData) viewModel.displayTypeSource.getValue();
            final LiveData<MyBooksMenuTypes.SortState> data = viewModel.getSortOrder();
            final LiveData<MyBooksMenuTypes.FilterState> data1 = viewModel.getFilterType();

            final MediatorLiveData result = new MediatorLiveData<>();
            result.setValue(initial);

            // Each of the five sources gets a combiner with the same inputs, so a change in any of
            // them recomputes the whole shelf from all current values.
            for (LiveData data2 : (List<LiveData>) CollectionsKt.listOf(new LiveData[]{backgroundSetting, value, value1, data, data1})) {
                app.mybooks.BookShelfCombiner c =
                    new BookShelfCombiner(result, backgroundSetting, value, value1, data, data1, viewModel);
                result.addSource(data2, new ObserverFunction(0, c));
            }
            // distinctUntilChanged compares with equals, so a recomputed shelf equal to the last
            // one is not delivered.
            return Transformations.distinctUntilChanged(result);
        }
    }

    public final class EmptyLazy extends Lambda implements Function0 {
        public EmptyLazy() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // The empty flag follows every shelf emission through HasBooksShelfFilter. Because it
            // depends on getBookShelf, reading it first also builds the whole shelf graph.
            return Transformations.map(MyBooksViewModel.this.getBookShelf(), HasBooksShelfFilter.INSTANCE);
        }
    }
}
