package app.settings;

import app.sync.RefreshState;

/**
 * Combines the refresh state with progress to decide which status the dialog shows.
 */
@wd.e_2(c = "jp.co.talvaza.activity.ui.settings.RebuildDataLoadingViewModel$refreshStatus$2$1", f = "RebuildDataLoadingViewModel.kt", l = {}, m = "invokeSuspend")
public final class RefreshStatusTransform extends wd.h_2 implements ce.q_2 {
    public RefreshState status;
    public int progress;
    public final RebuildDataLoadingViewModel viewModel;

    public RefreshStatusTransform(RebuildDataLoadingViewModel viewModel, ud.d_2<? super RefreshStatusTransform> completion) {
        super(3, (ud.d_2) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object e(Object stateValue, Object progressValue, Object continuationValue) {
        RefreshState refreshState = (RefreshState) stateValue;
        int progress = ((Number) progressValue).intValue();
        ud.d_2 continuation = (ud.d_2) continuationValue;
        RefreshStatusTransform transform = new RefreshStatusTransform(this.viewModel, continuation);
        transform.status = refreshState;
        transform.progress = progress;
        return transform.j(qd.w_2.a);
    }

    @Override
    public final Object j(Object result) {
        vd.a_2 suspended = vd.a_2.COROUTINE_SUSPENDED;
        qd.j_2.b(result);
        RefreshState status = this.status;
        int progress = this.progress;
        // While not loading, the state always reads as Succeeded, whatever the worker reported.
        if (!((Boolean) this.viewModel.loadingState.getValue()).booleanValue()) {
            status = RefreshState.Succeeded.INSTANCE;
        } else if (progress < 100 && (status instanceof RefreshState.Failed)) {
            // A failure seen before progress reaches 100, for example at 40, is shown as Running
            // at 100 instead.
            status = new RefreshState.Running(100);
        }
        return status;
    }
}
