package app.login

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/** progressTicker lambda: emits a smooth counter that follows pendingCount. */
class ProgressTickerLambda(private val viewModel: LoginLoadingViewModel) {
    suspend operator fun invoke(collector: FlowCollector<Int>) {
        var current = 0
        // The first emit comes only after this initial 10 ms wait.
        delay(10)

        // Never ends by itself; it stops only when the collecting coroutine is cancelled.
        while (true) {
            // The counter only rises, one step per tick, so a drop in pendingCount leaves it where
            // it is.
            if (current < viewModel.pendingCount) {
                current++
            }

            // Never emits above 100, even if pendingCount is higher.
            collector.emit(minOf(current, 100))
            delay(10) // 速度調整（↓速く / ↑ゆっくり）
        }
    }
}
