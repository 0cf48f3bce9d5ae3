/*
 * Exposes the current book shelf to a toolbar as lifecycle-aware data. The injected use case
 * supplies a Flow, which is wrapped, deduplicated and converted to LiveData only when getBookShelf
 * is first called.
 */
package app.ui.toolbar;

import androidx.lifecycle.ViewModel;

import jp.co.talvaza.activity.data.book_shelf.entity.BookShelfWithBooks;

import usecase.bookshelf.ObserveCurrentBookShelf;

public final class BookShelfViewModel extends ViewModel {

    public final ObserveCurrentBookShelf source;
    /**
     * Lazy holder whose initializer runs once, on the first getValue call, so source.execute is
     * not invoked until the shelf is first read.
     */
    public final kotlin.Lazy state;

    public BookShelfViewModel(ObserveCurrentBookShelf source) {
        this.source = source;
        final class BookShelfLoader extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function0<Object> {
            BookShelfLoader() {
                super(0);
            }

            @Override
            public final Object invoke() {
                kotlinx.coroutines.flow.Flow<BookShelfWithBooks> flow = source.execute();
                // distinctUntilChanged drops an emission equal to the one before it, so observers
                // are not notified again when the shelf has not changed.
                return androidx.lifecycle.FlowLiveDataConversions.asLiveData(kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(new BookShelfFlow(flow)));
            }
        }


        this.state = kotlin.LazyKt.lazy(new BookShelfLoader());
    }

    /** The current shelf, for the toolbar's title. */
    public androidx.lifecycle.LiveData<jp.co.talvaza.activity.data.book_shelf.entity.BookShelf> getBookShelf() {
        // Every call returns the same LiveData instance, because the lazy initializer runs only
        // once per ViewModel.
        return (androidx.lifecycle.LiveData<jp.co.talvaza.activity.data.book_shelf.entity.BookShelf>) state.getValue();
    }
}
