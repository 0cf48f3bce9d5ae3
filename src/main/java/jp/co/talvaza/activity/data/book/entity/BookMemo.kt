/*
 * Holds a book memo's text and its last-update time, and passes it between Android components as a
 * Parcelable. The writer and Creator use the same field order, with the timestamp sent as a
 * Serializable.
 */
package jp.co.talvaza.activity.data.book.entity

import android.os.Parcel
import android.os.Parcelable

import java.time.Clock
import java.time.LocalDateTime
import java.time.ZoneId

data class BookMemo(
  val id: String,
  val content: String,
  val updatedAt: LocalDateTime,
) : Parcelable {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<BookMemo> = Creator()

    fun emptyMemo(id: String): BookMemo {
      // Clock.tickSeconds truncates the current time to whole seconds, so a new empty memo's
      // timestamp has no fractional seconds.
      return BookMemo(id, "", LocalDateTime.now(Clock.tickSeconds(ZoneId.systemDefault())))
    }
  }

  class Creator : Parcelable.Creator<BookMemo> {
    override fun createFromParcel(parcel: Parcel): BookMemo {
      return BookMemo(
        parcel.readString()!!,
        parcel.readString()!!,
        (parcel.readSerializable()!! as LocalDateTime),
      )
    }

    override fun newArray(size: Int): Array<BookMemo?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(content)
    parcel.writeSerializable(updatedAt)
  }
}
