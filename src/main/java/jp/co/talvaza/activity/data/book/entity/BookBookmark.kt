/*
 * Hand-written Parcelable bookmark pairing a book id string with a page number.
 */
package jp.co.talvaza.activity.data.book.entity

import android.os.Parcel
import android.os.Parcelable

data class BookBookmark(
    val bookId: String,
    val page: Int
): Parcelable {

    /**
     * bookId is written first and then page; createFromParcel must read them in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(bookId)
            writeInt(page)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookBookmark> = Creator()
    }

    class Creator : Parcelable.Creator<BookBookmark> {
        override fun createFromParcel(parcel: Parcel): BookBookmark {
            // The !! holds for parcels written by writeToParcel, because bookId is non-nullable
            // when written.
            return BookBookmark(parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<BookBookmark?> {
            return arrayOfNulls(size)
        }
    }
}
