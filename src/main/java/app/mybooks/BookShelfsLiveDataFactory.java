package app.mybooks;

import functions.NullaryFunction;
import lambdas.LambdaBase;

/**
 * LiveData that maps the view model's shelves through EmptyBookShelfFilter, giving one true or
 * false value per update.
 */
public final class BookShelfsLiveDataFactory extends LambdaBase implements NullaryFunction {
    public final BookShelfViewModel viewModel;

    public BookShelfsLiveDataFactory(BookShelfViewModel bookShelfViewModel) {
        super(0);
        this.viewModel = bookShelfViewModel;
    }

    @Override
    public final Object invoke() {
        return androidx.lifecycle.v0_2.b(this.viewModel.getBookShelf(), EmptyBookShelfFilter.INSTANCE);
    }
}
