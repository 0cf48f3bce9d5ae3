/*
 * Runs syncAllNorroVo.execute() as a WorkManager coroutine job, publishing progress 10 before and
 * 100 after it under a key taken from the input data, and turning anything thrown into a logged
 * failure result. The nested factory builds this worker with its injected sync use case only when
 * WorkManager asks for this class by name, and returns null for other names so WorkManager can
 * create them another way.
 */
package jp.co.talvaza.activity.worker.refresh_data

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import logging.AppLogger
import norroVo.SyncAllNorroVo

class RefreshOptimizedBookWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val syncAllNorroVo: SyncAllNorroVo,
) : CoroutineWorker(
    appContext,
    workerParams,
) {
    override suspend fun doWork(): Result {
        // The input string is used as the progress data key; without an input value, a fixed
        // fallback key is used, so observers must read the same key.
        val progress = inputData.getString("key_progress") ?: "default_progress_key"

        return try {
            // Progress 10 is posted before the sync starts, so an observer can tell the job is
            // running while the sync is still in progress.
            setProgress(workDataOf(progress to 10))

            // 最適化された本をすべて同期する
            syncAllNorroVo.execute()

            setProgress(workDataOf(progress to 100))
            Result.success()
        } catch (e: Throwable) {
            // Catching Throwable means an error from the sync or from either progress update is
            // logged and the work ends as failed, not retried.
            AppLogger.e(e)
            Result.failure()
        }
    }

    class RefreshOptimizedBookWorkerFactory(
        private val syncAllNorroVo: SyncAllNorroVo,
    ) : WorkerFactory() {
        override fun createWorker(
            appContext: Context,
            workerClassName: String,
            workerParameters: WorkerParameters,
        ): ListenableWorker? {
            // WorkManager passes the fully qualified class name, so only a request enqueued for
            // this exact class matches here.
            return if (workerClassName == RefreshOptimizedBookWorker::class.java.name) {
                RefreshOptimizedBookWorker(
                    appContext = appContext,
                    workerParams = workerParameters,
                    syncAllNorroVo = syncAllNorroVo,
                )
            } else {
                null
            }
        }
    }
}
