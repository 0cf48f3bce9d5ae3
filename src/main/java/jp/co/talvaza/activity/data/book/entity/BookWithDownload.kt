/*
 * Combines a book record with its optional download, setting, memo, cover and bookmark list into
 * one Parcelable object that screens query. Reading-progress flags come from the download's
 * lastPage and totalPage, and file-type flags come from the filename extension. A missing setting,
 * memo or cover is replaced on access by a default built from the book id. writeToParcel and
 * CREATOR must handle the same fields in the same order, and each optional part is preceded by a
 * 0/1 presence int.
 */
package jp.co.talvaza.activity.data.book.entity

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import jp.co.talvaza.activity.data.download.entity.Download

data class BookWithDownload(
    val book: Book,
    var download: Download?,
    private val _setting: BookSetting? = null,
    private val _memo: BookMemo? = null,
    private val _cover: BookCover? = null,
    private val bookBookmarkList: List<BookBookmark> = emptyList(),
) : Parcelable {
    val id = this.book.id
    val filename = this.book.filename

    val amazonImageUrl = this.book.amazonImageUrl
    val thumbImageUrl = this.book.thumbImageUrl

    /**
     * These vals are computed once at construction, so assigning a new download afterwards does
     * not change downloadedFilePath, downloadState or downloadedAt.
     */
    val downloadedFilePath = download?.downloadedFilePath
    val downloadState = download?.downloadState
    /**
     * The stored text must match yyyy-MM-dd HH:mm:ss, or LocalDateTime.parse throws while the
     * object is being built.
     */
    val downloadedAt = download?.downloadedAt?.let { downloadedAt ->
        LocalDateTime.parse(downloadedAt, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
    }

    /**
     * These are not constructor parameters, so they take no part in equals, hashCode or copy and
     * are not written to the parcel; a restored instance starts with both false.
     */
    var isNoCover: Boolean = false
    var isNoCoverMain: Boolean = false

    /**
     * Splits on a single space and drops the last piece, so "Title Author.pdf" gives "Title"; with
     * no space only the extension is removed, so "Novel.pdf" gives "Novel" and "README" stays as
     * it is.
     */
    fun getBookTitle(): String {
        val filename = this.book.filename

        if (filename.split(SEPARATOR).size == 1) {
            // 「」によって分割できなかった場合、拡張子除去して表示
            return filename.substringBeforeLast(".", filename)
        } else {
            // 分割できた場合、区切り文字で結合して表示
            return filename.split(SEPARATOR).dropLast(1).joinToString(separator = SEPARATOR)
        }
    }

    /**
     * These three getters never return null: each falls back to a default built from this book's
     * id when the constructor received null.
     */
    fun getCover(): BookCover {
        return _cover ?: BookCover.default(this.book.id)
    }

    fun getMemo(): BookMemo {
        return _memo ?: BookMemo.emptyMemo(this.book.id)
    }

    fun getSetting(): BookSetting {
        return _setting ?: BookSetting.emptySetting(this.book.id)
    }

    /**
     * Uses thumbImageUrl unless it is null or empty, and otherwise amazonImageUrl, which can
     * itself be null.
     */
    fun thumbImage(): String? {
        return if (!this.thumbImageUrl.isNullOrEmpty()) this.thumbImageUrl else this.amazonImageUrl
    }

    /**
     * Truncates toward zero, so page 45 of 200 gives 22; with no download the division is 0.0 by
     * 0.0, and its NaN converts to 0.
     */
    fun getReadPagePercentage(): Int {
        return ((download?.lastPage ?: 0).toDouble() / (download?.totalPage ?: 0).toDouble() * 100).toInt()
    }

    val isOcr: Boolean
        get() = this.book.ocrFlg == 1

    /**
     * Relies on BookBookmark equality: a probe built from this book's id and the page is looked up
     * in the list passed at construction.
     */
    fun isBookMarked(page: Int): Boolean {
        return this.bookBookmarkList.contains(
            BookBookmark(bookId = this.book.id, page = page)
        )
    }

    /**
     * substringAfterLast returns its default when the name has no dot, so a filename without an
     * extension makes isMp3, isPdf and isTxt all true; the comparison ignores case, so "A.PDF"
     * counts as a PDF.
     */
    val isMp3: Boolean
        get() {
            return "mp3".equals(this.filename.substringAfterLast('.', "mp3"), true)
        }
    val isPdf: Boolean
        get() {
            return "pdf".equals(this.filename.substringAfterLast('.', "pdf"), true)
        }

    val isTxt: Boolean
        get() {
            return "txt".equals(this.filename.substringAfterLast('.', "txt"), true)
        }

    val isDownloadCompleted: Boolean
        get() = download?.isDownloadCompleted ?: false

    val isDownloadPending: Boolean
        get() = download?.isDownloadPending ?: false

    val isDownloading: Boolean
        get() = download?.isDownloading ?: false

    /**
     * A null download makes isDownloadCompleted false, so this is true only for a completed
     * download whose totalPage is 0.
     */
    val isNotRead: Boolean
        get() = this.isDownloadCompleted && this.download.let { it == null || it.totalPage == 0 }

    /**
     * Requires a completed download with lastPage not 0 and at most 10 pages left: totalPage 200
     * with lastPage 195 leaves 5 and counts as read, while lastPage 180 leaves 20 and does not.
     */
    val isRead: Boolean
        get() {
            val download = this.download ?: return false
            if (!this.isDownloadCompleted || download.lastPage == 0) {
                return false
            }
            val restPage = download.totalPage - download.lastPage
            return restPage <= 10
        }

    /**
     * Only checks that a download exists with a non-zero totalPage; it looks at neither lastPage
     * nor completion.
     */
    val isReading: Boolean
        get() = this.download.let { it != null && it.totalPage != 0 }

    val isReadingNotFinished: Boolean
        get() = this.isReading && !this.isRead


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only constructor data is written; the derived vals are rebuilt by the constructor when
     * CREATOR recreates the object.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        this.book.writeToParcel(parcel, flags)
        val download = download
        if (download == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            download.writeToParcel(parcel, flags)
        }

        val setting = _setting
        if (setting == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            setting.writeToParcel(parcel, flags)
        }

        val memo = _memo
        if (memo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            memo.writeToParcel(parcel, flags)
        }

        val cover = _cover
        if (cover == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cover.writeToParcel(parcel, flags)
        }

        // The count tells CREATOR how many bookmarks to read back; 0 restores an empty list.
        parcel.writeInt(this.bookBookmarkList.size)
        for (bookmark in this.bookBookmarkList) {
            bookmark.writeToParcel(parcel, flags)
        }
    }

    companion object {
        private const val SEPARATOR = " "

        @JvmField
        val CREATOR = object : Parcelable.Creator<BookWithDownload> {
            override fun createFromParcel(source: Parcel): BookWithDownload {
                val book = Book.CREATOR.createFromParcel(source)
                val download = if (source.readInt() == 0) {
                    null
                } else {
                    Download.CREATOR.createFromParcel(source)
                }

                val setting = if (source.readInt() == 0) {
                    null
                } else {
                    BookSetting.CREATOR.createFromParcel(source)
                }

                val memo = if (source.readInt() == 0) {
                    null
                } else {
                    BookMemo.CREATOR.createFromParcel(source)
                }

                val cover = if (source.readInt() == 0) {
                    null
                } else {
                    BookCover.CREATOR.createFromParcel(source)
                }

                val bookmarkListSize = source.readInt()
                val bookmarkList = mutableListOf<BookBookmark>()
                for (i in 0 until bookmarkListSize) {
                    bookmarkList.add(BookBookmark.CREATOR.createFromParcel(source))
                }

                return BookWithDownload(book, download, setting, memo, cover, bookmarkList)
            }

            override fun newArray(size: Int): Array<out BookWithDownload?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Pairs Book.createEmpty() with no download, and leaves every other part at its default,
         * so the getters return per-book defaults.
         */
        fun createEmpty(): BookWithDownload {
            return BookWithDownload(
                Book.createEmpty(),
                null
            )
        }
    }
}
