/*
 * Holds a book's display options with defaults: page direction, monochrome mode, brightness,
 * automatic blank cutting and four margin rates. writeToParcel sends them field by field in a
 * fixed order that createFromParcel reads back in the same order. Small query methods turn the
 * fields into layout and rendering decisions. Nested Converters map each enum to and from its
 * lowercase string value.
 */
package jp.co.talvaza.activity.data.book.entity

import android.os.Parcel
import android.os.Parcelable

data class BookSetting(
  val id: String,
  var coverOrientation: CoverOrientation = CoverOrientation.RIGHT_TO_LEFT,
  val monochromeMode: MonochromeMode = MonochromeMode.WHITE,
  val brightness: Int = 100,
  val autoBlankCut: Boolean = false,
  val marginLRate: Float = 0f,
  val marginRRate: Float = 0f,
  val marginTRate: Float = 0f,
  val marginBRate: Float = 0f,
) : Parcelable {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<BookSetting> = Creator()

    fun emptySetting(id: String): BookSetting {
      return BookSetting(id)
    }
  }

  class Creator : Parcelable.Creator<BookSetting> {
    override fun createFromParcel(parcel: Parcel): BookSetting {
      return BookSetting(
        parcel.readString()!!,
        CoverOrientation.valueOf(parcel.readString()!!),
        MonochromeMode.valueOf(parcel.readString()!!),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
      )
    }

    override fun newArray(size: Int): Array<BookSetting?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Cropping counts as enabled when auto blank cut is on or the margin rates sum above zero. For
   * example, marginLRate 0.05 with the others at 0 gives true.
   */
  fun isMarginCutEnabled(): Boolean = autoBlankCut || marginBRate + marginLRate + marginTRate + marginRRate > 0

  fun isReverseLayout(): Boolean {
    // Only LEFT_TO_RIGHT gives a non-reversed layout, so the default RIGHT_TO_LEFT reverses it.
    return coverOrientation != CoverOrientation.LEFT_TO_RIGHT
  }

  fun shouldInvertColors(): Boolean {
    return this.monochromeMode == MonochromeMode.BLACK
  }

  enum class CoverOrientation(val value: String, val curlViewDirection: Int) {
    RIGHT_TO_LEFT("right_to_left", 0),
    LEFT_TO_RIGHT("left_to_right", 1),
    ;

    class Converters {
      fun toString(coverOrientation: CoverOrientation): String {
        return coverOrientation.value
      }

      fun toCoverOrientation(value: String): CoverOrientation {
        // An unrecognised string falls back to RIGHT_TO_LEFT instead of throwing. By contrast,
        // createFromParcel uses valueOf on the enum name, which throws on an unknown name.
        return CoverOrientation.values().firstOrNull { it.value == value }
          ?: CoverOrientation.RIGHT_TO_LEFT
      }
    }
  }

  enum class MonochromeMode(val value: String) {
    WHITE("white"),
    BLACK("black"),
    ;

    class Converters {
      fun toString(monochromeMode: MonochromeMode): String {
        return monochromeMode.value
      }

      fun toMonochromeMode(value: String): MonochromeMode {
        // Any unrecognised string falls back to WHITE.
        return MonochromeMode.values().firstOrNull { it.value == value }
          ?: MonochromeMode.WHITE
      }
    }
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    // Writes the enum constant names, not the lowercase value strings that the Converters use.
    parcel.writeString(coverOrientation.name)
    parcel.writeString(monochromeMode.name)
    parcel.writeInt(brightness)
    parcel.writeInt(if (autoBlankCut) 1 else 0)
    parcel.writeFloat(marginLRate)
    parcel.writeFloat(marginRRate)
    parcel.writeFloat(marginTRate)
    parcel.writeFloat(marginBRate)
  }
}
