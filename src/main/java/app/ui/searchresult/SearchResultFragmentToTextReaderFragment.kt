/*
 * Navigation action from search results to the text reader, which puts the book and row number in
 * a Bundle under the keys "book" and "rowNum".
 */
package app.ui.searchresult

import android.os.Bundle
import android.os.Parcelable
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.book.entity.BookWithDownload
import navigation.Directions
import java.io.Serializable

data class SearchResultFragmentToTextReaderFragment(val book: BookWithDownload, val rowNum: Int): Directions {
    override fun getActionId(): Int {
        return R.id.searchResultFragment_to_textReaderFragment
    }

    override fun toBundle(): Bundle {
        val bundle = Bundle()
        // The class check puts the book in as Parcelable if BookWithDownload implements it, and
        // otherwise as Serializable. A type with neither throws UnsupportedOperationException when
        // toBundle runs.
        if (Parcelable::class.java.isAssignableFrom(BookWithDownload::class.java)) {
            bundle.putParcelable("book", this.book as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(BookWithDownload::class.java)) {
                throw UnsupportedOperationException(BookWithDownload::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            bundle.putSerializable("book", this.book as Serializable)
        }

        bundle.putInt("rowNum", this.rowNum)
        return bundle
    }
}
