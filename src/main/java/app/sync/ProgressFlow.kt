/*
 * Wraps a flow of WorkManager work-info lists and emits one RefreshState per list. startedWhile
 * builds a second ProgressFlow, with the same source, over a filtered upstream that hides works
 * first seen while a loading flag was false.
 */
package app.sync

import androidx.work.WorkInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import java.util.UUID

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

    /**
     * The states of the refresh started while [loading] is true: the works listed before it turned
     * true belong to an earlier refresh (My books' own refresh at start, say, ended or still
     * running) and are left out, so their end is not taken for the end of the new one.
     */
    fun startedWhile(loading: Flow<Boolean>): ProgressFlow = ProgressFlow(flow {
        var earlier = emptySet<UUID>()
        // combine emits only once both flows have a value, then on every change of either.
        emitAll(upstream.combine(loading) { workInfos, on ->
            if (!on) {
                // Ids seen before loading are remembered; e.g. A and B listed before, then A, B, C
                // while loading, passes only C.
                earlier = workInfos.map { it.id }.toSet()
                workInfos
            } else {
                workInfos.filter { it.id !in earlier }
            }
        })
    }, source)

    private fun toState(workInfos: List<WorkInfo>): RefreshState {
        val unfinished = workInfos.filter { !it.state.isFinished }
        return when {
            unfinished.isNotEmpty() ->
                RefreshState.Running(unfinished.maxOf { it.progress.getInt("Progress", 0) })
            // Unfinished works win, then any failure over any success; an empty list is Idle.
            workInfos.any { it.state == WorkInfo.State.FAILED } -> RefreshState.Failed.INSTANCE
            workInfos.any { it.state == WorkInfo.State.SUCCEEDED } -> RefreshState.Succeeded.INSTANCE
            else -> RefreshState.Idle.INSTANCE
        }
    }
}
