/*
 * Factory that turns the shelf flow from bookShelfRepository.execute() into LiveData and drops
 * consecutive equal shelves. It then maps each shelf through AndroidBookFilter to the list of its
 * books that pass that filter.
 */
package app.mybooks;

public final class ShelfFlowProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final MyBooksListViewModel viewModel;

    public ShelfFlowProvider(MyBooksListViewModel bookListViewModel) {
        super(0);
        this.viewModel = bookListViewModel;
    }

    @Override
    public final Object invoke() {
        return androidx.lifecycle.Transformations.map(androidx.lifecycle.FlowLiveDataConversions.asLiveData(kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(this.viewModel.bookShelfRepository.execute())), AndroidBookFilter.INSTANCE);
    }
}
