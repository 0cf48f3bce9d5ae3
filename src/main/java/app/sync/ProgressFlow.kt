package app.sync

import androidx.work.WorkInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each list of refresh work infos from upstream into one RefreshState: unfinished work is
 * Running with the progress the workers report under "Progress", then Failed, Succeeded, or Idle
 * when nothing was enqueued.
 */
class ProgressFlow(
    private val upstream: Flow<List<WorkInfo>>,
    private val source: RefreshStateSource
) : Flow<RefreshState> {

    override suspend fun collect(collector: FlowCollector<RefreshState>) {
        upstream.collect { workInfos -> collector.emit(toState(workInfos)) }
    }

    private fun toState(workInfos: List<WorkInfo>): RefreshState {
        val unfinished = workInfos.filter { !it.state.isFinished }
        return when {
            unfinished.isNotEmpty() ->
                RefreshState.Running(unfinished.maxOf { it.progress.getInt("Progress", 0) })
            workInfos.any { it.state == WorkInfo.State.FAILED } -> RefreshState.Failed.INSTANCE
            workInfos.any { it.state == WorkInfo.State.SUCCEEDED } -> RefreshState.Succeeded.INSTANCE
            else -> RefreshState.Idle.INSTANCE
        }
    }
}
