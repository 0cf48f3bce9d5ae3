/*
 * Republishes each DownloadingInfo from the download flow as the worker's progress Data, with the
 * book id, progress value and file size. Each call replaces the previously published progress.
 */
package jp.co.talvaza.activity.worker.download

import androidx.work.Data
import jp.co.talvaza.activity.data.download.entity.DownloadingInfo
import kotlinx.coroutines.flow.FlowCollector

class PdfDownloadWorkerProgressCollector(
    private val worker: PdfDownloadWorker
) : FlowCollector<DownloadingInfo> {

    override suspend fun emit(value: DownloadingInfo) {
        worker.setProgress(
            Data.Builder()
                .putString("bookId", value.id)
                .putFloat("progress", value.progress)
                .putLong("file_size", value.fileSize)
                .build()
        )
    }
}
