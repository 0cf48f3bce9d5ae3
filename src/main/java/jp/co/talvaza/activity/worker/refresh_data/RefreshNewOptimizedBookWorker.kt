/*
 * Runs syncNewNorroVo as a WorkManager job, created by a nested factory that injects that use
 * case. doWork reports progress 10 under the key from input data, runs the sync, reports 100 and
 * returns success; any throwable is logged and returned as failure, which WorkManager does not
 * retry.
 */
package jp.co.talvaza.activity.worker.refresh_data

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import logging.AppLogger
import norroVo.SyncNewNorroVo

class RefreshNewOptimizedBookWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val syncNewNorroVo: SyncNewNorroVo,
) : CoroutineWorker(appContext, workerParams) {

    class NewOptimizedBookWorkerFactory(
        private val syncNewNorroVo: SyncNewNorroVo
    ) : WorkerFactory() {
        override fun createWorker(
            appContext: Context,
            workerClassName: String,
            workerParameters: WorkerParameters,
        ): ListenableWorker? =
            if (workerClassName == RefreshNewOptimizedBookWorker::class.java.name) {
                RefreshNewOptimizedBookWorker(
                    appContext,
                    workerParameters,
                    syncNewNorroVo,
                )
            } else {
                null
            }
    }

    override suspend fun doWork(): Result {
        val key_progress = inputData.getString("key_progress") ?: "default_progress_key"
        try {
            // Reporting 10 first lets observers see the job running before the sync completes.
            setProgress(workDataOf(key_progress to 10))
            syncNewNorroVo.execute()
            setProgress(workDataOf(key_progress to 100))
        } catch (e: Throwable) {
            AppLogger.e(e)
            return Result.failure()
        }

        return Result.success()
    }
}
