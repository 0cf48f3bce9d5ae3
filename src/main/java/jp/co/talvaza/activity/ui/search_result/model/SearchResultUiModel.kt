/*
 * Derives display text and visibility flags for one search result from a book-with-download record
 * plus mutable download fields. Every getter recomputes from the current bookWithDownload,
 * fileSize, downloadProgress and isManualCanceled. Callers update those fields first, then read
 * the values. Subclasses supply only the record.
 */
package jp.co.talvaza.activity.ui.search_result.model

import android.annotation.SuppressLint
import jp.co.talvaza.activity.data.book.entity.BookWithDownload
import jp.co.talvaza.activity.data.download.entity.Download
import jp.co.talvaza.activity.ui.my_books.model.BookUiModel
import kotlin.time.Duration.Companion.milliseconds

abstract class SearchResultUiModel(
    var bookWithDownload: BookWithDownload,
    var downloadProgress: Float = 0F,
    var isManualCanceled: Boolean = false,
) {

    //ダウンロード用
    var fileSize: Long = 0
    /**
     * Evaluated once at construction, unlike the getters, so it misses later changes to
     * bookWithDownload.
     */
    val downloadState = bookWithDownload.downloadState == Download.DownloadState.IN_PROGRESS

    /**
     * Progress is a fraction of fileSize; e.g. 10,485,760 bytes at 0.5 gives 5,242,880.
     */
    private val downloadedFileSize: Long
        get() = (fileSize * downloadProgress).toLong()

    private val isDownloadPending: Boolean
        get() = bookWithDownload.isDownloadPending

    /**
     * Counts only after some progress is reported, so at 0 the download icon still shows unless
     * the record is pending.
     */
    private val isDownloading: Boolean
        get() = bookWithDownload.isDownloading && downloadProgress > 0.0F

    val bookTitle: String
        get() {
            // With no space in the filename, the text before the last dot is returned, or the whole
            // name if there is no dot; e.g. "a.pdf" gives "a".
            return if (bookWithDownload.filename.split(SEPARATOR).size == 1) {
                bookWithDownload.filename.substringBeforeLast(".", bookWithDownload.filename)
            } else {
                // With a space, splitting and rejoining on the same separator returns the filename
                // unchanged, extension included.
                bookWithDownload.filename.split(SEPARATOR).toList()
                    .joinToString(SEPARATOR)
            }
        }

    /**
     * Converts bytes to megabytes by dividing by 1024 twice; 5,242,880 bytes gives 5.0 before
     * formatting.
     */
    val downloadedFileSizeMB: String
        get() = BookUiModel.FILE_SIZE_FORMAT.format(downloadedFileSize / 1024f / 1024f)

    val fileSizeMB: String
        get() = BookUiModel.FILE_SIZE_FORMAT.format(fileSize / 1024f / 1024f)

    val optimizedType: String
        get() = bookWithDownload.book.optimizeType

    val readPagePercentage: String
        get() = bookWithDownload.getReadPagePercentage().toString()

    val readText: String
        get() = bookWithDownload.download?.lastPage.toString()

    /**
     * Treats lastPage as milliseconds; e.g. 3,725,000 gives 01:02:05, and hours do not wrap at 24.
     * A missing download gives 00:00:00.
     */
    val replayPositionText: String
        @SuppressLint("DefaultLocale")
        get() {
            val lastPage = bookWithDownload.download?.lastPage ?: 0

            val duration = lastPage.milliseconds

            val hours = duration.inWholeHours
            val minutes = duration.inWholeMinutes % 60
            val seconds = duration.inWholeSeconds % 60

            return String.format("%02d:%02d:%02d", hours, minutes, seconds)
        }

    /**
     * A progress of exactly 1 counts as complete before the record says so.
     */
    val isDownloadCompleted: Boolean
        get() = this.bookWithDownload.isDownloadCompleted || downloadProgress == 1F

    val isDownloadIconVisible: Boolean
        get() = !isDownloading && !isDownloadPending && !isDownloadCompleted

    /**
     * Shown while downloading or pending, and hidden once the download completes or is manually
     * canceled.
     */
    val isDownloadStateViewVisible: Boolean
        get() = (isDownloading || isDownloadPending) && !isDownloadCompleted && !isManualCanceled

    val isMp3: Boolean
        get() = bookWithDownload.isMp3

    val isNotRead: Boolean
        get() = bookWithDownload.isNotRead

    val isOptimized: Boolean
        get() = bookWithDownload.book.isOptimized

    val isOptimizedMp3: Boolean
        get() = bookWithDownload.book.isOptimized && isMp3

    val isOptimizedPdf: Boolean
        get() = bookWithDownload.book.isOptimized && isPdf

    val isOptimizedTxt: Boolean
        get() = bookWithDownload.book.isOptimized && isTxt

    val isPdf: Boolean
        get() = bookWithDownload.isPdf

    val isRead: Boolean
        get() = bookWithDownload.isRead

    val isReading: Boolean
        get() = bookWithDownload.isReading

    val isTxt: Boolean
        get() = bookWithDownload.isTxt


    companion object {
        private const val SEPARATOR = " "
    }
}
