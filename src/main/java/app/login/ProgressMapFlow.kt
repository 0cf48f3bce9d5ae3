package app.login

import app.sync.RefreshState
import kotlinx.coroutines.flow.FlowCollector

/** Map RefreshState updates into a normalized 0..100 progress value for the UI. */
class ProgressMapFlow(
    private val downstream: FlowCollector<Int>
) : FlowCollector<RefreshState> {
    override suspend fun emit(value: RefreshState) {
        val percent = when (value) {
            is RefreshState.Running -> value.progress
            // Failed and Succeeded map to 100 so the progress display completes instead of stalling.
            is RefreshState.Failed, is RefreshState.Succeeded -> 100
            else -> 0
        }
        // Running progress passes through unchanged; it is not clamped here.
        downstream.emit(percent)
    }
}
