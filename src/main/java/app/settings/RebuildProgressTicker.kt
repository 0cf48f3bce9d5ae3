/*
 * Turns the view model's loading state into a flow of progress values. asFlow collects
 * loadingState, a false value emits nothing, and a true value starts a ticker that emits the
 * displayed progress every 10 ms.
 */
package app.settings

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class RebuildProgressTicker(private val viewModel: RebuildDataLoadingViewModel) {
    fun asFlow() = flow { collectProgress(this) }

    suspend fun collectProgress(collector: FlowCollector<Int>) {
        viewModel.loadingState.collect(ProgressCollector(viewModel, collector))
    }

    private class ProgressCollector(
        private val viewModel: RebuildDataLoadingViewModel,
        private val collector: FlowCollector<Int>,
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) = emitTick(value)

        // Every 10 ms the displayed value moves one step toward the view model's count, capped at 100.
        private suspend fun emitTick(tick: Boolean) {
            // The loop never returns, so later loadingState values wait until the collecting
            // coroutine is cancelled. With refreshCount 3 the output is 1, 2, 3, 3, and so on.
            if (!tick) return
            var displayed = 0
            delay(10)
            while (true) {
                if (displayed < viewModel.refreshCount) displayed++
                collector.emit(minOf(displayed, 100))
                delay(10)
            }
        }
    }
}
