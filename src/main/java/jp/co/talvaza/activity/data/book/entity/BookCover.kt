/*
 * Describes which cover image to show for a book: a cover type, plus an optional page and gallery
 * path, and passes it between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must handle the same fields in the same order.
 */
package jp.co.talvaza.activity.data.book.entity

import android.os.Parcel
import android.os.Parcelable

data class BookCover(
  val bookId: String,
  val type: Type,
  val page: Int?,
  val galleryPath: String?,
) : Parcelable {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<BookCover> = Creator()

    fun default(bookId: String): BookCover {
      return BookCover(bookId, Type.FRONT, null, null)
    }
  }

  class Creator : Parcelable.Creator<BookCover> {
    override fun createFromParcel(parcel: Parcel): BookCover {
      return BookCover(
        parcel.readString()!!,
        Type.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
      )
    }

    override fun newArray(size: Int): Array<BookCover?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(bookId)
    parcel.writeString(type.name)
    // A presence flag precedes the page value
    if (page == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(page)
    }
    parcel.writeString(galleryPath)
  }

  enum class Type {
    FRONT,
    NAVY_BLUE,
    THUMBNAIL,
    GALLERY,
  }
}
