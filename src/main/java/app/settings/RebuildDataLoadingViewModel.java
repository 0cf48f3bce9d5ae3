package app.settings;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.sync.BooksRefreshScheduler;
import app.sync.RefreshStateSource;
import app.sync.WorkManagerRefreshStateSource;

/**
 * Drives the rebuild-loading dialog: it keeps the loading flag, the derived status and the rebuild
 * coroutine.
 */
public final class RebuildDataLoadingViewModel extends ViewModel {

    public final RefreshStateSource repository;
    public final MutableStateFlow loadingState;
    public final qd.l_2 emailState;
    public final qd.l_2 statusState;
    public final kotlinx.coroutines.flow.d0_2 statusFlow;
    public int refreshCount;

    public RebuildDataLoadingViewModel(BooksRefreshScheduler initializer, WorkManagerRefreshStateSource stateSource) {
        this.repository = stateSource;
        // The loading flag starts false, so until it turns true the transform reports Succeeded.
        this.loadingState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.emailState = androidx.emoji2.text.b_2.m0(new RefreshStatusSource(this));
        // Both states are lazy, so they are built on first access; that happens after statusFlow
        // is assigned below.
        this.statusState = androidx.emoji2.text.b_2.m0(new RefreshStatusFlowSource(this));
        RebuildProgressTicker rebuildProgressTicker = new RebuildProgressTicker(this, null);
        this.statusFlow = new kotlinx.coroutines.flow.d0_2<>(rebuildProgressTicker);
        RebuildDataLoadingCoroutine rebuildDataLoadingCoroutine = new RebuildDataLoadingCoroutine(this, null);
        // The rebuild coroutine starts as soon as the view model is built and runs in the view
        // model's scope, so clearing the view model cancels it.
        androidx.emoji2.text.b_2.k0(dh.n_2.r(this), null, null, rebuildDataLoadingCoroutine, 3);
    }
}
