/*
 * Lazy initializer for BookShelfViewModel: turns the current book shelf flow into LiveData, drops
 * repeated equal shelves, and maps each shelf through DownloadedBooksFilter to its books that are
 * downloaded, pending or downloading.
 */
package app.mybooks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.flow.FlowKt;

public final class BookShelfLiveDataFactory extends Lambda implements Function0 {
    public final BookShelfViewModel viewModel;

    public BookShelfLiveDataFactory(BookShelfViewModel bookShelfViewModel) {
        super(0);
        this.viewModel = bookShelfViewModel;
    }

    @Override
    public final Object invoke() {
        return androidx.lifecycle.Transformations.map(androidx.lifecycle.FlowLiveDataConversions.asLiveData(FlowKt.distinctUntilChanged(this.viewModel.observeCurrentBookShelf.execute())), DownloadedBooksFilter.INSTANCE);
    }
}
