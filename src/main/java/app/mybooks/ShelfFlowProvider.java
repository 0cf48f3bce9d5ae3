package app.mybooks;

/**
 * Loads the current shelf as a flow, converts it to LiveData and keeps only filtered Android
 * books.
 */
public final class ShelfFlowProvider extends de.l_2 implements ce.a_2 {
    public final BookListViewModel viewModel;

    public ShelfFlowProvider(BookListViewModel bookListViewModel) {
        super(0);
        this.viewModel = bookListViewModel;
    }

    @Override
    public final Object invoke() {
        return androidx.lifecycle.v0_2.b(androidx.lifecycle.m_2.b(dh.b_2.r(this.viewModel.bookShelfRepository.execute()), null, 3), AndroidBookFilter.INSTANCE);
    }
}
