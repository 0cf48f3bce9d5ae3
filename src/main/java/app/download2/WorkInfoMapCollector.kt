/*
 * Turns each list of WorkManager WorkInfo records from upstream into a list of DownloadState
 * values, one per record and in the same order, then forwards that list to the wrapped collector.
 * Upstream values must be lists of WorkInfo for the cast in emit to hold.
 */
package app.download2

import androidx.work.WorkInfo
import kotlinx.coroutines.flow.FlowCollector

class WorkInfoMapCollector<T>(
    private val collector: FlowCollector<List<DownloadState>>,
    private val download: DownloadStateSourceImpl
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val workInfos = value as List<WorkInfo>

        val list = mutableListOf<DownloadState>()
        for (workInfo in workInfos) {
            // The book id and transfer figures are reported through the worker's progress data
            val progress = workInfo.progress
            // Queued and running work both count as Running. A missing bookId becomes an empty
            // string, and missing progress or file_size values default to zero.
            val item = when (workInfo.state) {
                WorkInfo.State.ENQUEUED,
                WorkInfo.State.RUNNING -> {
                    DownloadState.Running(
                        progress.getString("bookId") ?: "",
                        progress.getFloat("progress", 0.0f),
                        progress.getLong("file_size", 0L)
                    )
                }
                WorkInfo.State.FAILED -> {
                    val exception = workInfo.outputData.getString("Exception") ?: ""
                    // Failures are split by searching the output "Exception" text for
                    // DownloadFailedSizeException. Absent text gives plain Failed.
                    if (exception.contains("DownloadFailedSizeException")) {
                        DownloadState.FailedSize(progress.getString("bookId") ?: "")
                    } else {
                        DownloadState.Failed(progress.getString("bookId") ?: "")
                    }
                }
                // Finished, blocked and cancelled work all map to NotRunning.
                WorkInfo.State.SUCCEEDED,
                WorkInfo.State.BLOCKED,
                WorkInfo.State.CANCELLED -> {
                    DownloadState.NotRunning(progress.getString("bookId") ?: "")
                }
            }
            list += item
        }
        collector.emit(list)
    }
}
