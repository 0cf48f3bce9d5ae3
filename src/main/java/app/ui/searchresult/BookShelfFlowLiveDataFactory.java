/*
 * On each invoke, wraps the view model's download tracker flow with FlowUtils.wrapFlow, then in
 * DownloadStateFlow, and turns the result into LiveData through FlowLiveDataConversions.b with
 * null and 3.
 */
package app.ui.searchresult;

import androidx.lifecycle.FlowLiveDataConversions;

import flows.FlowUtils;
import functions.Function0;
import kotlinx.coroutines.flow.Flow;
import runtime.Lambda;

public final class BookShelfFlowLiveDataFactory extends Lambda implements Function0 {
    public final SearchResultViewModel viewModel;

    public BookShelfFlowLiveDataFactory(SearchResultViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        Flow flow = FlowUtils.wrapFlow(viewModel.downloadTracker.observeDownloads());
        return FlowLiveDataConversions.b(new DownloadStateFlow(flow), null, 3);
    }
}
