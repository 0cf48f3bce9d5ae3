/*
 * Holds the rebuild loading screen's state: a loading flag that starts false, a progress flow from
 * RebuildProgressTicker, and two lazily built LiveData views. One views that progress flow; the
 * other views the refresh state from the WorkManager-backed source combined with it.
 */
package app.settings;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.sync.BooksRefreshScheduler;
import app.sync.RefreshStateSource;
import app.sync.WorkManagerRefreshStateSource;

public final class RebuildDataLoadingViewModel extends ViewModel {

    public final RefreshStateSource repository;
    public final MutableStateFlow loadingState;
    public final kotlin.Lazy emailState;
    public final kotlin.Lazy statusState;
    public final kotlinx.coroutines.flow.Flow statusFlow;
    public int refreshCount;

    public RebuildDataLoadingViewModel(BooksRefreshScheduler initializer, WorkManagerRefreshStateSource stateSource) {
        this.repository = stateSource;
        this.loadingState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.emailState = kotlin.LazyKt.lazy(new RefreshStatusSource(this));
        this.statusState = kotlin.LazyKt.lazy(new RefreshStatusFlowSource(this));
        RebuildProgressTicker rebuildProgressTicker = new RebuildProgressTicker(this);
        this.statusFlow = rebuildProgressTicker.asFlow();
        // Runs last, after every field is assigned, so the updates it starts can read all of this
        // view model's state.
        RebuildDataLoadingCoroutineKt.startRefreshProgressUpdates(this);
    }
}
