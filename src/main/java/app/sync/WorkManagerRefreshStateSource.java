/*
 * Watches the WorkInfos for work tagged "RefreshBooks", the tag both schedulers give their books
 * request. Each call turns that LiveData into a Flow and wraps it, with this source, in a new
 * ProgressFlow.
 */
package app.sync;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.work.WorkManager;

import kotlinx.coroutines.flow.Flow;

public final class WorkManagerRefreshStateSource implements RefreshStateSource {
    public final WorkManager workManager;

    public WorkManagerRefreshStateSource(WorkManager workManager) {
        this.workManager = workManager;
    }

    @Override
    public final ProgressFlow observe() {
        LiveData infos = this.workManager.getWorkInfosByTagLiveData("RefreshBooks");
        Flow flow = FlowLiveDataConversions.asFlow(infos);

        return new ProgressFlow(flow, this);
    }
}
