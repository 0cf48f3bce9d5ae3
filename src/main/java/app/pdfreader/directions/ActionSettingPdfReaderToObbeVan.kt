/*
 * Navigation action from the settings PDF reader screen that passes one book onward. getActionId
 * names the graph action, and getArguments packs the book under the key "book".
 */
package app.pdfreader.directions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.book.entity.BookWithDownload

data class ActionSettingPdfReaderToObbeVan(
  val book: BookWithDownload
) : NavDirections {
  override fun getActionId(): Int = R.id.setting_pdfReaderFragment_to_obbeVanFragment

  override fun getArguments(): Bundle
    {
      val result = Bundle()
      // Parcelable is checked first, so a class implementing both interfaces is stored as
      // Parcelable. The key "book" must match the name the destination reads.
      if (Parcelable::class.java.isAssignableFrom(BookWithDownload::class.java)) {
        result.putParcelable("book", this.book as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(BookWithDownload::class.java)) {
        result.putSerializable("book", this.book as Serializable)
      } else {
        throw UnsupportedOperationException("${BookWithDownload::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
      }

      return result
    }

  override fun toString(): String = "SettingPdfReaderFragmentToObbeVanFragment(book=$book)"
}
