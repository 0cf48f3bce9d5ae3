package app.settings;

import app.sync.ProgressFlow;

/**
 * Lazily combines the repository's progress flow with the status flow into LiveData.
 */
public final class RefreshStatusFlowSource extends de.l_2 implements ce.a_2 {
    public final RebuildDataLoadingViewModel viewModel;

    public RefreshStatusFlowSource(RebuildDataLoadingViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        RebuildDataLoadingViewModel viewModel = this.viewModel;
        ProgressFlow progressFlow = viewModel.repository.observe();
        // Every change in either input re-runs the transform, using the latest value of both.
        return androidx.lifecycle.m_2.b(dh.b_2.r(new kotlinx.coroutines.flow.y_2(progressFlow, viewModel.statusFlow, new RefreshStatusTransform(viewModel, null))), null, 3);
    }
}
