/*
 * On each invoke, wraps the settings store's bookshelf flow in BooksFlow first and
 * FlowUtils.wrapFlow second, the reverse of BookShelfFlowLiveDataFactory's order. The result is
 * converted to LiveData through FlowLiveDataConversions.b with null and 3.
 */
package app.ui.searchresult;

import androidx.lifecycle.FlowLiveDataConversions;

import flows.FlowUtils;
import functions.Function0;
import jp.co.talvaza.activity.data.book_shelf.entity.BookShelfWithBooks;
import kotlinx.coroutines.flow.Flow;
import runtime.Lambda;

public final class BookShelfWithBooksLiveDataFactory extends Lambda implements Function0 {

    public final SearchResultViewModel viewModel;

    public BookShelfWithBooksLiveDataFactory(SearchResultViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        Flow<BookShelfWithBooks> flow = viewModel.settingsStore.observeBookShelf();
        Flow flow2 = FlowUtils.wrapFlow(new BooksFlow(flow));

        return FlowLiveDataConversions.b(flow2, null, 3);
    }
}
