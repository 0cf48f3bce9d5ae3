/*
 * Adapts a downloaded book for the my-books list and shelf. It turns the filename, file size,
 * download progress, reading position and layout direction into display strings, pixel offsets and
 * visibility flags. The caller must set imageWidth, paddingWidth and fileSize after construction,
 * because margin and the size texts read them on every access.
 */
package jp.co.talvaza.activity.ui.my_books.model

import java.text.DecimalFormat
import java.util.Date
import jp.co.talvaza.activity.data.book.entity.BookWithDownload
import kotlin.time.DurationUnit
import kotlin.time.toDuration

data class BookUiModel(
    val book: BookWithDownload,
    var downloadProgress: Float,
    val isBlankBook: Boolean = false
) {
    /**
     * Measured cover width in pixels. It stays 0 until assigned, and then margin is always 0 in
     * the non-reversed case.
     */
    var imageWidth: Int = 0
    var paddingWidth: Int = 0
    var fileSize: Long = 0
    /**
     * Estimates the bytes received as a fraction of the total: fileSize 2,000,000 at progress 0.25
     * gives 500,000. The result is only meaningful while progress stays between 0 and 1.
     */
    private val downloadedFileSize: Long
        get() = (fileSize * downloadProgress).toLong()

    var lastUpdateDate : Date = Date()

    val bookTitle: String
        get() {
            return when {
                // セパレータが存在しない場合は拡張子を削る
                book.filename.split(SEPARATOR).size == 1 -> book.filename.substringBeforeLast(
                    ".",
                    book.filename
                )
                else -> book.filename.split(SEPARATOR).dropLast(1).joinToString(SEPARATOR)
            }
        }

    /**
     * Converts bytes to MiB with one decimal: 1,572,864 bytes gives "1.5".
     */
    val downloadedFileSizeMB: String
        get() = FILE_SIZE_FORMAT.format(downloadedFileSize.toFloat() / 1024 / 1024f)

    val fileSizeMB: String
        get() = FILE_SIZE_FORMAT.format(fileSize.toFloat() / 1024 / 1024f)

    /**
     * Places the read-position marker across the cover. At 40 percent read with imageWidth 200,
     * the offset is 80. In a reverse layout it is measured from the other edge and shifted by five
     * paddings: with paddingWidth 4, that is 200 - 80 - 20 = 100.
     */
    val margin: Int
        get() {
            val locationPercentage = 0.01 * book.getReadPagePercentage()
            val locationInWidth = Math.rint(imageWidth * locationPercentage).toInt()
            return when {
                book.getSetting().isReverseLayout()-> {
                    imageWidth - locationInWidth - paddingWidth * 5
                }
                else -> {
                    locationInWidth
                }
            }
        }

    val ocrFlg: Int
        get() = book.book.ocrFlg

    val optimizedType: String
        get() = book.book.optimizeType

    val readPagePercentage: String
        get() = book.getReadPagePercentage().toString()

    /**
     * Uses the raw last page from the download record. The safe-call on a missing record makes
     * this the text "null".
     */
    val readText: String
        get() = book.download?.lastPage.toString()

    /**
     * Treats lastPage as a millisecond position: 3,725,000 gives "01:02:05". Hours do not wrap, so
     * positions past a day show 24 or more.
     */
    val replayPositionText: String
        get() {
            val replayDuration = (book.download?.lastPage ?: 0).toDuration(DurationUnit.MILLISECONDS)

            val hours = replayDuration.inWholeHours
            val minutes = replayDuration.inWholeMinutes % 60L
            val seconds = replayDuration.inWholeSeconds % 60L

            return String.format("%02d:%02d:%02d", hours, minutes, seconds)
        }

    fun isBookProgressIndicatorIconVisible(): Boolean = isDownloadCompleted()

    fun isDownloadCompleted(): Boolean = book.isDownloadCompleted

    /**
     * Shown only when the book is neither downloading, pending nor complete. A book flagged as
     * downloading at progress 0 therefore still shows this icon, because isDownloading also
     * requires progress above 0.
     */
    fun isDownloadIconVisible(): Boolean = isDownloading().not() && isDownloadPending().not() && isDownloadCompleted().not()

    fun isDownloadPending(): Boolean = book.isDownloadPending

    fun isDownloadStateViewVisible(): Boolean = isDownloading() || isDownloadPending()

    fun isDownloading(): Boolean = book.isDownloading && downloadProgress > 0f

    fun isDownloadingOrPending(): Boolean = isDownloadPending() || isDownloading()

    fun isMp3(): Boolean = book.isMp3

    fun isNotRead(): Boolean = book.isNotRead

    fun isOptimized(): Boolean = book.book.isOptimized

    fun isOptimizedMp3(): Boolean = book.book.isOptimized && isMp3()

    fun isOptimizedPdf(): Boolean = book.book.isOptimized && isPdf()

    fun isOptimizedTxt(): Boolean = book.book.isOptimized && isTxt()

    fun isPdf(): Boolean = book.isPdf

    fun isRead(): Boolean = book.isRead

    fun isReadAndLeft(): Boolean = isRead() && book.getSetting().isReverseLayout().not()

    fun isReadAndRight(): Boolean = isRead() && book.getSetting().isReverseLayout()

    fun isReading(): Boolean = book.isReading

    fun isReadingNotFinished(): Boolean = book.isReadingNotFinished

    fun isTxt(): Boolean = book.isTxt

    companion object {
        private const val SEPARATOR = " "
        /**
         * Formats every size string to exactly one decimal digit.
         */
        val FILE_SIZE_FORMAT: DecimalFormat = DecimalFormat("0.0")
        const val BOOK_IMAGE_MINIMUM_SIZE = 2
    }
}
