/*
 * Turns each Unit emitted by the book sync into a 2-point progress step.
 */
package jp.co.talvaza.activity.worker.refresh_data

import androidx.work.Data
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class RefreshProgressCollector(
    private val progress: Ref.IntRef,
    private val worker: RefreshBooksWorker,
    private val key: String
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        // 本の同期中は2%ずつ、最大94%まで進める
        progress.element = minOf(
            94,
            progress.element + 2
        )
        worker.setProgress(
            Data.Builder().putInt(key, progress.element).build()
        )
    }
}
