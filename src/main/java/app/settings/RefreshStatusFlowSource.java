package app.settings;

import app.sync.ProgressFlow;

/**
 * Lazily combines the repository's progress flow with the status flow into LiveData.
 */
public final class RefreshStatusFlowSource implements kotlin.jvm.functions.Function0<Object> {
    public final RebuildDataLoadingViewModel viewModel;

    public RefreshStatusFlowSource(RebuildDataLoadingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        RebuildDataLoadingViewModel viewModel = this.viewModel;
        ProgressFlow progressFlow = viewModel.repository.observe();
        // Only the refresh the rebuild starts counts: one listed before loading began (ended or still running) is not its end.
        progressFlow = progressFlow.startedWhile(viewModel.loadingState);
        // Every change in either input re-runs the transform, using the latest value of both.
        return androidx.lifecycle.FlowLiveDataConversions.asLiveData(kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(kotlinx.coroutines.flow.FlowKt.combine(progressFlow, viewModel.statusFlow, new RefreshStatusTransform(viewModel))));
    }
}
