/*
 * Lazy initializer for MyBooksShelfViewModel: adapts the stream from its bookStore.observe() with
 * FlowOps.adapt and passes it, with null and 3, to androidx.lifecycle.m_2.b.
 */
package app.mybooks;

import flows.FlowOps;
import functions.NullaryFunction;
import lambdas.LambdaBase;

public final class ShelfLiveDataFactory extends LambdaBase implements NullaryFunction {
    public final MyBooksShelfViewModel viewModel;

    public ShelfLiveDataFactory(MyBooksShelfViewModel myBooksShelfViewModel) {
        super(0);
        this.viewModel = myBooksShelfViewModel;
    }

    @Override
    public final Object invoke() {
        return androidx.lifecycle.m_2.b(FlowOps.adapt(this.viewModel.bookStore.observe()), null, 3);
    }
}
