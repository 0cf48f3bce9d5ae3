package app.sync;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.MediatorLiveData;

import kotlinx.coroutines.flow.Flow;
import work.WorkScheduler;
import workimpl.WorkSchedulerImpl;

/**
 * Derives refresh state from the scheduler's refresh work infos.
 */
public final class WorkManagerRefreshStateSource implements RefreshStateSource {
    public final WorkScheduler workManager;

    public WorkManagerRefreshStateSource(WorkSchedulerImpl workManager) {
        this.workManager = workManager;
    }

    @Override
    public final ProgressFlow observeState() {
        // Work infos arrive as LiveData and are converted to a flow; ProgressFlow gets this source
        // along with the flow.
        MediatorLiveData infos = this.workManager.getRefreshWorkInfos();
        Flow flow = FlowLiveDataConversions.asFlow(infos);

        return new ProgressFlow(flow, this);
    }
}
