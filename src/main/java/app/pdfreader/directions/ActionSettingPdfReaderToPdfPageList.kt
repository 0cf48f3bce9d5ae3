/*
 * Navigation action from the settings PDF reader screen that carries only the book. getActionId
 * selects the graph action and getArguments builds its Bundle.
 */
package app.pdfreader.directions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.book.entity.BookWithDownload

data class ActionSettingPdfReaderToPdfPageList(
  val book: BookWithDownload
) : NavDirections {
  override fun getActionId(): Int = R.id.setting_pdfReaderFragment_to_pdfPageListFragment

  override fun getArguments(): Bundle
    {
      val result = Bundle()
      // Each call creates a fresh Bundle. Parcelable is checked first, so a class implementing
      // both interfaces goes through putParcelable, and one implementing neither throws
      // UnsupportedOperationException.
      if (Parcelable::class.java.isAssignableFrom(BookWithDownload::class.java)) {
        result.putParcelable("book", this.book as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(BookWithDownload::class.java)) {
        result.putSerializable("book", this.book as Serializable)
      } else {
        throw UnsupportedOperationException("${BookWithDownload::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
      }

      return result
    }

  override fun toString(): String = "SettingPdfReaderFragmentToPdfPageListFragment(book=$book)"
}
