/*
 * A download runs only while its flow is collected. The flow writes the response body chunk by
 * chunk into filesDir/<book id>/<filename>, emits progress at most once per whole percent, then
 * records the finished path. Any failure or cancellation deletes the partial file and leaves the
 * row at ERROR. The public saveFile creates the reference and the row, the update and cancel calls
 * change only the stored state, and removeDownload undoes files and records alike. Every database
 * and file call runs on the IO dispatcher, so callers may use any context.
 */
package app.download

import android.content.Context
import app.book.dao.BookDownloadDao
import app.data.download.DownloadDao
import converter.DateTimeConverter
import java.io.File
import java.time.LocalDateTime
import java.util.concurrent.CancellationException
import jp.co.talvaza.activity.data.book.entity.Book
import jp.co.talvaza.activity.data.book.entity.BookDownloadRef
import jp.co.talvaza.activity.data.download.entity.Download
import jp.co.talvaza.activity.data.download.entity.DownloadingInfo
import jp.co.talvaza.activity.data.error.entity.AppError
import jp.co.talvaza.activity.data.token.entity.Token
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

/**
 * Downloads book files into the app's files folder (one folder per book id) and keeps the book's
 * Download row, linked to the book by a BookDownloadRef of the same id, up to date.
 */
class DownloadRepositoryImpl(
    private val context: Context,
    private val api: DownloadApi,
    private val bookDownloadDao: BookDownloadDao,
    private val downloadDao: DownloadDao,
) : DownloadRepository {

    /**
     * Streams the file of the book, emitting its progress (0..1) and size as it is written; when
     * the whole file is written the row is marked COMPLETED with its path. On failure the row is
     * marked ERROR and a DownloadFailedException carrying the cause is thrown. Runs in the
     * collector's context without a buffer, so each progress is handled before the next is read;
     * the blocking reads and writes go to the IO dispatcher.
     */
    override fun observeDownloadState(token: Token, book: Book): Flow<DownloadingInfo> = flow {
        // Declared outside the try so the catch block can delete whatever part of the file was
        // written.
        val file = File(File(context.filesDir, book.id), book.filename)
        try {
            val response = api.download(book.downloadUrl, token.accessToken)
            val body = response.body()
            // A non-2xx status or a missing body is thrown here and wrapped by the catch below, so
            // the caller sees a DownloadFailedException with the row already at ERROR.
            if (!response.isSuccessful || body == null) {
                throw AppError.ApiException.ServerException(Exception("download failed: HTTP ${response.code()}"))
            }
            // 空き容量が足りないときはサイズエラー
            if (body.contentLength() > 0 && (context.filesDir.usableSpace < body.contentLength())) {
                // contentLength() is -1 when the server sends no length, and that skips this
                // check. For example, a 50 MB body with 20 MB of usable space fails here before
                // any byte is written.
                throw AppError.ApiException.DownloadFailedSizeException(null)
            }
            // Creates filesDir/<book id> before the output stream opens, because a file in a
            // missing folder cannot be opened.
            withContext(Dispatchers.IO) { file.parentFile?.mkdirs() }
            // The flow's own collector is passed in so that emissions happen in the flow's
            // coroutine. The IO switches inside saveFile wrap only the reads and writes, because
            // emitting from another context would break the flow's context rule.
            saveFile(body, DownloadingInfo(book.id, 0f, file.path), this, file)
            // Reached only after the copy loop has seen the end of the stream, so COMPLETED always
            // follows a fully written body.
            updateDownloadedFile(book.id, file.path, Download.DownloadState.COMPLETED)
        } catch (e: Throwable) {
            // NonCancellable lets this cleanup run even after the collector was cancelled. Without
            // it, withContext would throw at once and leave both the partial file and the old
            // state behind.
            withContext(NonCancellable + Dispatchers.IO) {
                file.delete()
                downloadDao.updateDownloadState(book.id, Download.DownloadState.ERROR)
            }
            // 中断はそのまま伝え、それ以外は失敗の原因ごと包む
            throw if (e is CancellationException) e else AppError.ApiException.DownloadFailedException(e)
        }
    }

    /**
     * Copies the body in 8 KiB chunks, with each read and its write done in one IO hop, and emits
     * a copy of info whenever the whole percentage changes. Both streams are closed by use, even
     * when a read, write or emit throws.
     */
    private suspend fun saveFile(body: ResponseBody, info: DownloadingInfo, collector: FlowCollector<DownloadingInfo>, file: File) {
        val totalBytes = body.contentLength()
        info.fileSize = totalBytes
        body.byteStream().use { input ->
            file.outputStream().use { output ->
                val buffer = ByteArray(8 * 1024)
                var bytesCopied = 0L
                // Starts below any real percentage, so the first chunk always emits.
                var percent = -1L
                while (true) {
                    val read = withContext(Dispatchers.IO) { input.read(buffer).also { if (it > 0) output.write(buffer, 0, it) } }
                    if (read < 0) break
                    bytesCopied += read
                    // 進捗は1%刻みで通知する
                    if (totalBytes > 0 && bytesCopied * 100 / totalBytes == percent) continue
                    percent = if (totalBytes > 0) bytesCopied * 100 / totalBytes else percent
                    info.progress = if (totalBytes > 0) bytesCopied.toFloat() / totalBytes else 0f
                    // Emits a fresh copy because info is changed again on the next chunk. The size
                    // is set on the copy itself so that every emission carries it.
                    collector.emit(info.copy().also { it.fileSize = totalBytes })
                }
            }
        }
    }

    /**
     * Inserts the BookDownloadRef before the Download row and uses the book id as the download id,
     * so the download is keyed by the same id as its book. The row is stamped with the current
     * time.
     */
    override suspend fun saveFile(bookId: String, bookPath: String, downloadState: Download.DownloadState) =
        withContext(Dispatchers.IO) {
            bookDownloadDao.insertDownloadRef(BookDownloadRef(bookId, bookId))
            downloadDao.insert(Download(bookId, bookPath, downloadState, DateTimeConverter.toDbString(LocalDateTime.now())))
        }

    private suspend fun updateDownloadedFile(bookId: String, bookPath: String, downloadState: Download.DownloadState) =
        withContext(Dispatchers.IO) {
            downloadDao.updateDownloadedFile(bookId, bookPath, downloadState, DateTimeConverter.toDbString(LocalDateTime.now()))
        }

    /**
     * Changes only the state and leaves the path and time as they were, while saveFile and
     * updateDownloadedFile also restamp the time.
     */
    override suspend fun updateDownloadState(bookId: String, downloadState: Download.DownloadState) =
        withContext(Dispatchers.IO) { downloadDao.updateDownloadState(bookId, downloadState) }

    /** A cancelled download is kept as ERROR, so the book can be downloaded again. */
    override suspend fun cancelDownload(bookId: String) =
        updateDownloadState(bookId, Download.DownloadState.ERROR)

    /** Deletes the book's files, its Download row and the reference to it. */
    override suspend fun removeDownload(bookId: String) =
        withContext(Dispatchers.IO) {
            // Removes the whole per-book folder first, then the row, then the reference, which is
            // the reverse of saveFile's inserts.
            File(context.filesDir, bookId).deleteRecursively()
            downloadDao.deleteDownload(bookId)
            bookDownloadDao.deleteDownloadsByBookId(bookId)
        }
}
