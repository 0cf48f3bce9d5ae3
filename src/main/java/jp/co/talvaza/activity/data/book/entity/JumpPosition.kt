/*
 * Records one page jumped to in a book and the time of the jump, and can be passed through a
 * Parcel. The companion also computes the start of a validity window that reaches a fixed number
 * of days back from a given time.
 */
package jp.co.talvaza.activity.data.book.entity

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDateTime

data class JumpPosition(
    val bookId: String,
    val page: Int,
    val jumpedAt: LocalDateTime,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * LocalDateTime is Serializable and goes through writeSerializable; CREATOR must read the id,
     * page and time in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.bookId)
        parcel.writeInt(this.page)
        parcel.writeSerializable(this.jumpedAt)
    }

    companion object {
        private const val ValidDays = 7L

        @JvmField
        val CREATOR = object : Parcelable.Creator<JumpPosition> {
            override fun createFromParcel(source: Parcel): JumpPosition {
                return JumpPosition(
                    bookId = source.readString()!!,
                    page = source.readInt(),
                    jumpedAt = source.readSerializable() as LocalDateTime
                )
            }

            override fun newArray(size: Int): Array<out JumpPosition?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Subtracts ValidDays (7) and keeps the time of day, so a current of 09:30 yields 09:30
         * seven days earlier; minusDays handles crossing month and year ends.
         */
        fun startTimeOfValidity(
            current: LocalDateTime
        ): LocalDateTime {
            return current.minusDays(ValidDays)
        }
    }
}
