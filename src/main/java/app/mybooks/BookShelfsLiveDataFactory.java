/*
 * Lazy initializer that maps BookShelfViewModel.getBookShelf() through EmptyBookShelfFilter,
 * giving LiveData that is true while the shelf has no book UI models and false otherwise.
 */
package app.mybooks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BookShelfsLiveDataFactory extends Lambda implements Function0 {
    public final BookShelfViewModel viewModel;

    public BookShelfsLiveDataFactory(BookShelfViewModel bookShelfViewModel) {
        super(0);
        this.viewModel = bookShelfViewModel;
    }

    @Override
    public final Object invoke() {
        return androidx.lifecycle.Transformations.map(this.viewModel.getBookShelf(), EmptyBookShelfFilter.INSTANCE);
    }
}
