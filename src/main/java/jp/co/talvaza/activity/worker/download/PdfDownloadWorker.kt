/*
 * Runs a book PDF download as a WorkManager job. The "book" input JSON is parsed with Moshi, and
 * the download flow's DownloadingInfo values pass through PdfDownloadWorkerProgressCollector into
 * the worker's progress. A download log is sent after that. Any error other than cancellation
 * triggers one more attempt with isRetry true, and the nested factory builds the worker with its
 * injected dependencies.
 */
package jp.co.talvaza.activity.worker.download

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.squareup.moshi.Moshi
import download.usecase.DownloadBookFile as DownloadFile
import download.usecase.SendDownloadLog
import java.util.concurrent.CancellationException
import jp.co.talvaza.activity.data.book.entity.Book
import logging.Logger

class PdfDownloadWorker(
    appContext: Context,
    private val workerParams: WorkerParameters,
    private val downloadFile: DownloadFile,
    private val sendDownloadLog: SendDownloadLog,
    private val moshi: Moshi
) : CoroutineWorker(appContext, workerParams) {

    /*
      処理フロー
      1.Bookの取得
      1-1.　入力データがない時は失敗処理を返し、処理を終了する
      1-2.　Bookが取得できない時は成功処理を返し、処理を終了する
      2.ダウンロード処理
      2-1.　成功時は3処理へ
      2-2.　失敗時はこの処理の再実行
        2.3　再実行した2処理も失敗時、失敗処理を返し、処理を終了する
      3. ダウンロードログ送信処理
      3-1.　ログ送信処理失敗時、2処理の失敗として扱う
      3-2.　ログ送信処理成功時、成功処理を返し、処理を終了する
     */
    override suspend fun doWork(): Result {
        // If the input is missing, the work fails at once without parsing or downloading.
        val json = workerParams.inputData.getString("book") ?: return Result.failure()
        // A JSON null literal parses to null, which is treated as nothing to download and ends as
        // success.
        val book = moshi.adapter(Book::class.java).fromJson(json)
            ?: return Result.success()
        return download(book, false)
    }

    private suspend fun download(book: Book, isRetry: Boolean): Result {
        return try {
            // collect suspends until the flow completes, so the log is sent only after the
            // download. A throw from the log call is handled like a download failure.
            downloadFile(book, isRetry).collect(PdfDownloadWorkerProgressCollector(this))
            sendDownloadLog.execute(book)
            Result.success()
        } catch (e: CancellationException) {
            Logger.logw("Job was canceled.")
            Result.failure()
        } catch (e: Throwable) {
            Logger.logError(e)
            // The recursion goes at most one level deep, and a failure on the retry stores its
            // message under "Exception".
            if (isRetry) {
                Result.failure(
                    Data.Builder().putString("Exception", e.message).build()
                )
            } else {
                download(book, true)
            }
        }
    }

    class PdfDownloadWorkerFactory(

        private val downloadFile: DownloadFile,
        private val sendDownloadLog: SendDownloadLog,
        private val moshi: Moshi,
    ) : WorkerFactory() {

        override fun createWorker(
            appContext: Context,
            workerClassName: String,
            workerParameters: WorkerParameters
        ): ListenableWorker? {
            // Any other class name returns null, so another factory or WorkManager's default can
            // create it.
            return when (workerClassName) {
                PdfDownloadWorker::class.java.name -> PdfDownloadWorker(
                    appContext,
                    workerParameters,
                    downloadFile,
                    sendDownloadLog,
                    moshi
                )

                else -> null
            }
        }
    }
}
