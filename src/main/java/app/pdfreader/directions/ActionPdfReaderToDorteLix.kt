/*
 * Describes one navigation action from the PDF reader screen that carries a single book. The
 * navigation component reads getActionId to choose the graph action and getArguments to build the
 * Bundle handed to the destination.
 */
package app.pdfreader.directions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.book.entity.BookWithDownload

data class ActionPdfReaderToDorteLix(
  val book: BookWithDownload
) : NavDirections {
  override fun getActionId(): Int = R.id.pdfReaderFragment_to_dorteLixFragment

  override fun getArguments(): Bundle
    {
      val result = Bundle()
      // This checks the declared class rather than the instance, so every book takes the same
      // branch. Parcelable is preferred when the class implements both interfaces.
      if (Parcelable::class.java.isAssignableFrom(BookWithDownload::class.java)) {
        result.putParcelable("book", this.book as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(BookWithDownload::class.java)) {
        result.putSerializable("book", this.book as Serializable)
      } else {
        throw UnsupportedOperationException("${BookWithDownload::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
      }

      return result
    }

  override fun toString(): String = "PdfReaderFragmentToDorteLixFragment(book=$book)"
}
