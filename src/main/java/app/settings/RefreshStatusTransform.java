/*
 * The combine step for RefreshStatusFlowSource: it takes the observed refresh state and the
 * ticker's progress and returns the state to show.
 */
package app.settings;

import app.sync.RefreshState;

public final class RefreshStatusTransform implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public RefreshState status;
    public int progress;
    public final RebuildDataLoadingViewModel viewModel;

    public RefreshStatusTransform(RebuildDataLoadingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object stateValue, Object progressValue, Object continuationValue) {
        RefreshState status = (RefreshState) stateValue;
        int progress = ((Number) progressValue).intValue();
        // When not loading, the result is always Succeeded. While loading, a Failed state below
        // progress 100 becomes Running(100), e.g. Failed at 40; at 100, Failed passes through.
        if (!((Boolean) this.viewModel.loadingState.getValue()).booleanValue()) {
            status = RefreshState.Succeeded.INSTANCE;
        } else if (progress < 100 && (status instanceof RefreshState.Failed)) {
            status = new RefreshState.Running(100);
        }
        return status;
    }
}
