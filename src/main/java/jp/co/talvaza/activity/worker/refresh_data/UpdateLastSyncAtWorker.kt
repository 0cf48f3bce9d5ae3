/*
 * Runs updateLastSyncAt.execute() as a WorkManager coroutine job, reporting progress 10 before and
 * 100 after the update under the input key, and logging any throwable before returning failure.
 * Its nested factory creates the worker with the injected use case only for a matching class name
 * and returns null for every other name.
 */
package jp.co.talvaza.activity.worker.refresh_data

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import lastSync.UpdateLastSyncAt
import logging.AppLogger

class UpdateLastSyncAtWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val updateLastSyncAt: UpdateLastSyncAt,
) : CoroutineWorker(
    appContext,
    workerParams,
) {
    override suspend fun doWork(): Result {
        // The progress key comes from the input, with the same fallback as the other refresh
        // worker, so both report under one key.
        val progress = inputData.getString("key_progress") ?: "default_progress_key"

        return try {
            // The progress values are Int entries, so an observer reading this key gets 10 while
            // the update runs and 100 once it returns.
            setProgress(workDataOf(progress to 10))

            // 最終同期日時を更新する
            updateLastSyncAt.execute()

            setProgress(workDataOf(progress to 100))
            Result.success()
        } catch (e: Throwable) {
            AppLogger.e(e)
            // Failure stops the work without a retry, and any work chained after it does not run.
            Result.failure()
        }
    }

    class UpdateLastSyncAtWorkerFactory(
        private val updateLastSyncAt: UpdateLastSyncAt,
    ) : WorkerFactory() {
        override fun createWorker(
            appContext: Context,
            workerClassName: String,
            workerParameters: WorkerParameters,
        ): ListenableWorker? {
            return if (workerClassName == UpdateLastSyncAtWorker::class.java.name) {
                UpdateLastSyncAtWorker(
                    appContext = appContext,
                    workerParams = workerParameters,
                    updateLastSyncAt = updateLastSyncAt,
                )
            } else {
                // Null tells WorkManager this factory does not handle the class, so it can create
                // the worker another way.
                null
            }
        }
    }
}
