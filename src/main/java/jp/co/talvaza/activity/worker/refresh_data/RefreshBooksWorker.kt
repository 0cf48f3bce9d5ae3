/*
 * Refreshes book data as a WorkManager job and reports integer progress under the input
 * "key_progress", or under a default key. Progress is 0 at the start and rises through
 * RefreshProgressCollector, which shares the IntRef counter. It reaches 95 before syncAllSyveTor
 * runs and 100 after it. A throw from either sync is logged and fails the work.
 */
package jp.co.talvaza.activity.worker.refresh_data

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import kotlin.jvm.internal.Ref
import logging.Logger
import syveTor.SyncAllSyveTor as SyncAllRemovedBooks
import usecase.SyncAllBooks

class RefreshBooksWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val syncAllBooks: SyncAllBooks,
    private val syncAllSyveTor: SyncAllRemovedBooks
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        val progressKey = inputData.getString("key_progress") ?: "default_progress_key"
        return try {
            // The counter is created here and changed by the collector, so its value carries
            // across emissions.
            val progress = Ref.IntRef()
            setProgress(Data.Builder().putInt(progressKey, progress.element).build())
            syncAllBooks.execute().collect(RefreshProgressCollector(progress, this, progressKey))
            // 削除済みの本の同期前
            setProgress(Data.Builder().putInt(progressKey, 95).build())
            // This runs only after the syncAllBooks flow has finished collecting.
            syncAllSyveTor.execute()
            setProgress(Data.Builder().putInt(progressKey, 100).build())
            Result.success()
        } catch (e: Throwable) {
            Logger.logError(e)
            Result.failure()
        }
    }

    class RefreshBooksWorkerFactory(
        private val uc: SyncAllBooks,
        private val removeUc: SyncAllRemovedBooks
    ) : WorkerFactory() {

        override fun createWorker(
            appContext: Context,
            workerClassName: String,
            workerParameters: WorkerParameters
        ): ListenableWorker? {
            // Unknown class names return null, so another factory can handle them.
            return when (workerClassName) {
                RefreshBooksWorker::class.java.name -> RefreshBooksWorker(
                    appContext,
                    workerParameters,
                    uc,
                    removeUc
                )

                else -> null
            }
        }
    }
}
