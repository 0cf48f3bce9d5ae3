/*
 * Book model for both regular books, identified by bookId, and optimized books, identified by
 * queueId, with derived file-name, type and viewability properties and hand-written Parcelable
 * support. bookId takes precedence over queueId in both id and type. writeToParcel and
 * Creator.createFromParcel must keep the same field order and null-flag scheme, because the parcel
 * carries no field names.
 */
package jp.co.talvaza.activity.data.book.entity

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDateTime

data class Book (
    val bookId:  Int? = null,
    val queueId: Int? = null,
    val asin: String? = null,
    val userId: Int,
    val apiFilename: String,
    val optimizeType: String,
    val ocrFlg: Int,
    val coverFlg: Int? = 0,
    val id: String = when {
        /**
         * Example: bookId 12 gives "book_id_12" even when queueId is also set. With neither id
         * set, the id is empty. Callers can also pass id explicitly, which overrides this default.
         */
        bookId != null -> "book_id_$bookId"
        queueId != null -> "queue_id_$queueId"
        else -> ""
    },
    val orderId: Int,
    val amazonImageUrl: String?,
    val thumbImageUrl: String?,
    val downloadUrl: String,
    val lastReadAt: LocalDateTime? = null,
    val regDate: LocalDateTime?
): Parcelable{

    /** ファイル名 */
    val filename: String
        get() = apiFilename

    /** 拡張子なしファイル名 */
    val filenameWithoutExtension: String
        get() = filename.substringBeforeLast(".", filename)

    /** ファイル名の拡張子 */
    val fileNameExtension: String
        get() = filename.substringAfterLast(".")

    // Uses the same precedence as id, but a book with neither bookId nor queueId falls back to
    // BOOK, so createEmpty yields a regular book.
    val type: Type
        get() = when {
            bookId != null -> Type.BOOK
            queueId != null -> Type.OPTIMIZED_BOOK
            else -> Type.BOOK
        }

    val isOptimized: Boolean
        get() = type == Type.OPTIMIZED_BOOK

    /** 許可されている拡張子 */
    val isAllowExtension: Boolean
        get() = fileNameExtension.let {
            // The comparison is case-sensitive against the text after the last dot, so "a.PDF" is
            // rejected. A name with no dot yields the whole name as its extension, so a bare "pdf"
            // passes.
            it == AllowExtension.PDF.extension || it == AllowExtension.TXT.extension || it == AllowExtension.MP3.extension
        }

    /** AndroidPDFで閲覧可能なファイル */
    val isAndroidFile: Boolean
        get() = fileNameExtension.let { extension ->
            when (extension) {
                // txt and mp3 files are viewable whatever their type or optimizeType.
                AllowExtension.TXT.extension -> true
                AllowExtension.MP3.extension -> true
                else -> {
                    // Any other extension, even one that is not allowed, counts as viewable for
                    // regular books. Optimized books are viewable unless optimizeType contains
                    // "ipad" or "iphone" (case-sensitive): "android_pdf" passes, "ipad_pdf" does
                    // not.
                    when (type) {
                        Type.BOOK -> true
                        else -> !(optimizeType.contains("ipad") || optimizeType.contains("iphone"))
                    }
                }
            }
        }

    /** 本のタイプ */
    enum class Type(val value: Int) {
        /** 本 */
        BOOK(1),
        /** 自炊本 */
        OPTIMIZED_BOOK(2)
    }

    /** 利用可能な拡張子 */
    enum class AllowExtension(val extension: String) {
        PDF("pdf"), TXT("txt"), MP3("mp3")
    }

    // Each nullable Int is written as a presence flag (0 = null, 1 = present), followed by the
    // value only when present; Creator reads the flag first to decide whether to read a value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            if (bookId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(bookId)
            }
            if (queueId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(queueId)
            }
            writeString(asin)
            writeInt(userId)
            writeString(apiFilename)
            writeString(optimizeType)
            writeInt(ocrFlg)
            if (coverFlg == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(coverFlg)
            }
            // id is written as stored, so an explicitly set id survives the round trip instead of
            // being rebuilt from bookId and queueId.
            writeString(id)
            writeInt(orderId)
            writeString(amazonImageUrl)
            writeString(thumbImageUrl)
            writeString(downloadUrl)
            // LocalDateTime is Serializable, so both dates go through Java serialization, and null
            // round-trips as null.
            writeSerializable(lastReadAt)
            writeSerializable(regDate)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Has no bookId or queueId, so its id is empty and its type is BOOK; coverFlg and
         * lastReadAt keep their defaults of 0 and null.
         */
        fun createEmpty() = Book(
            bookId = null,
            queueId = null,
            asin = null,
            userId = 0,
            apiFilename = "",
            optimizeType = "",
            ocrFlg = 0,
            orderId = 0,
            amazonImageUrl = null,
            thumbImageUrl = null,
            downloadUrl = "",
            regDate = null,
        )

        @JvmField
        val CREATOR: Parcelable.Creator<Book> = Creator()
    }

    class Creator : Parcelable.Creator<Book> {
        override fun createFromParcel(parcel: Parcel): Book {
            // Arguments are positional and must match writeToParcel's order. The non-null string
            // fields use !!, so a parcel written in any other layout fails with
            // NullPointerException or reads shifted values.
            return Book(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readSerializable() as LocalDateTime?,
                parcel.readSerializable() as LocalDateTime?
            )
        }

        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<Book?> {
            return arrayOfNulls(size)
        }
    }
}
