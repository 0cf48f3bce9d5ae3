package app.mybooks;

import flows.FlowOps;
import functions.NullaryFunction;
import lambdas.LambdaBase;

/**
 * Builds LiveData from the database flow, reduced to the downloaded books by
 * DownloadedBooksFilter.
 */
public final class BookShelfLiveDataFactory extends LambdaBase implements NullaryFunction {
    public final BookShelfViewModel viewModel;

    public BookShelfLiveDataFactory(BookShelfViewModel bookShelfViewModel) {
        super(0);
        this.viewModel = bookShelfViewModel;
    }

    @Override
    public final Object invoke() {
        // The arguments null and 3 are passed on to m_2.b unchanged.
        return androidx.lifecycle.v0_2.b(androidx.lifecycle.m_2.b(FlowOps.adapt(this.viewModel.database.observe()), null, 3), DownloadedBooksFilter.INSTANCE);
    }
}
