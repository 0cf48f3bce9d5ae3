/*
 * Navigation action from the settings PDF reader screen that carries a book plus a page number.
 * getArguments writes both into one Bundle under the keys "book" and "currentPage".
 */
package app.pdfreader.directions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.book.entity.BookWithDownload

data class ActionSettingPdfReaderToPdfBlankCut(
  val book: BookWithDownload,
  val currentPage: Int
) : NavDirections {
  override fun getActionId(): Int = R.id.setting_pdfReaderFragment_to_pdfBlankCutFragment

  override fun getArguments(): Bundle
    {
      val result = Bundle()
      // The branch depends only on the class of BookWithDownload, so it is the same for all
      // instances. If neither interface applies, the exception is thrown before currentPage is
      // added.
      if (Parcelable::class.java.isAssignableFrom(BookWithDownload::class.java)) {
        result.putParcelable("book", this.book as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(BookWithDownload::class.java)) {
        result.putSerializable("book", this.book as Serializable)
      } else {
        throw UnsupportedOperationException("${BookWithDownload::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
      }

      result.putInt("currentPage", this.currentPage)
      return result
    }

  override fun toString(): String =
    "SettingPdfReaderFragmentToPdfBlankCutFragment(book=$book, currentPage=$currentPage)"
}
