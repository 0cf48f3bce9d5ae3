/*
 * Runs the bookshelf sync as a WorkManager job, built by a nested factory that injects the sync
 * use case. doWork publishes progress 10 before the sync and 100 after it, then returns success;
 * any throwable is logged and returned as failure.
 */
package jp.co.talvaza.activity.worker.refresh_data

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import usecase.bookshelf.SyncAllBookShelves
import logging.AppLogger

class RefreshBookshelvesWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val syncAllBookShelves: SyncAllBookShelves,
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Register this factory with WorkManager so the worker receives its dependency.
     */
    class BookshelvesWorkerFactory(
        private val syncAllBookShelves: SyncAllBookShelves,
    ) : WorkerFactory() {
        override fun createWorker(
            appContext: Context,
            workerClassName: String,
            workerParameters: WorkerParameters,
        ): ListenableWorker? =
            if (workerClassName == RefreshBookshelvesWorker::class.java.name) {
                RefreshBookshelvesWorker(
                    appContext,
                    workerParameters,
                    syncAllBookShelves,
                )
            } else {
                // Null tells WorkManager this factory does not build other worker classes.
                null
            }
    }

    override suspend fun doWork(): Result {
        // Observers must read progress under this key: the one passed in input data, or the
        // default when none was given.
        val key_progress = inputData.getString("key_progress") ?: "default_progress_key"
        try {
            setProgress(workDataOf(key_progress to 10))
            syncAllBookShelves.execute()
            setProgress(workDataOf(key_progress to 100))
        } catch (e: Throwable) {
            AppLogger.e(e)
            return Result.failure()
        }

        return Result.success()
    }
}
