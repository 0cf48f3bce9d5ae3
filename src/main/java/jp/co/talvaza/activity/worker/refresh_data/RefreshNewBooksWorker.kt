/*
 * Runs a WorkManager job in two steps, with a nested factory injecting both use cases. doWork
 * first collects every item from syncNewBooks.execute(), raising progress as items arrive. Only
 * after that collection ends does it call syncAllSyveTor.execute(). An error in either step is
 * logged and ends the job as a failure, so the second step never runs if the first throws.
 */
package jp.co.talvaza.activity.worker.refresh_data

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import kotlinx.coroutines.flow.channelFlow
import logging.AppLogger
import syveTor.SyncAllSyveTor
import usecase.SyncNewBooks
import kotlin.math.min

class RefreshNewBooksWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val syncNewBooks: SyncNewBooks,
    private val syncAllSyveTor: SyncAllSyveTor,
) : CoroutineWorker(appContext, workerParams) {

    class NewBooksWorkerFactory(
        private val syncNewBooks: SyncNewBooks,
        private val syncAllSyveTor: SyncAllSyveTor,
    ) : WorkerFactory() {
        override fun createWorker(
            appContext: Context,
            workerClassName: String,
            workerParameters: WorkerParameters,
        ): ListenableWorker? =
            if (workerClassName == RefreshNewBooksWorker::class.java.name) {
                RefreshNewBooksWorker(
                    appContext,
                    workerParameters,
                    syncNewBooks,
                    syncAllSyveTor,
                )
            } else {
                null
            }
    }

    override suspend fun doWork(): Result {
        // Observers must read progress under this key: the one passed in input data, or the
        // default when none was given.
        val key_progress = inputData.getString("key_progress") ?: "default_progress_key"
        try {
            var progress = 0
            setProgress(workDataOf(key_progress to progress))
            // Each emitted item advances the progress by 2, capped at 94
            syncNewBooks.execute()
                .collect {
                    // For example, the 47th item brings progress to 94 and every later item leaves
                    // it there, so the loop never reaches the 95 reported next.
                    progress = min(94, progress + 2)
                    setProgress(workDataOf(key_progress to progress))
                }

            // Progress never goes backwards: at most 94 from the loop, then 95 here and 100 at the
            // end.
            setProgress(workDataOf(key_progress to 95))
            syncAllSyveTor.execute()
            setProgress(workDataOf(key_progress to 100))
        } catch (e: Throwable) {
            AppLogger.e(e)
            return Result.failure()
        }

        return Result.success()
    }
}
