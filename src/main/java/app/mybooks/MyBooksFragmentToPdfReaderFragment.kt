/*
 * Describes the navigation step from the shelf to the PDF reader. It packs the chosen book and its
 * starting page into the arguments Bundle that the navigation component hands to the destination.
 */
package app.mybooks

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import java.io.Serializable

import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.book.entity.BookWithDownload

data class MyBooksFragmentToPdfReaderFragment(private val book:BookWithDownload, private val pageNum :Int) : NavDirections {
    /**
     * The navigation controller looks this action id up in its graph to find the destination.
     */
    override fun getActionId(): Int
        = R.id.myBooksFragment_to_pdfReaderFragment

    override fun getArguments(): Bundle
        {
            return Bundle().apply {
                // The check runs on the class at runtime: the book is stored as Parcelable if its
                // class implements that, otherwise as Serializable, and any other class makes
                // getArguments throw.
                if (Parcelable::class.java.isAssignableFrom(BookWithDownload::class.java)) {
                    putParcelable("book", book as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(BookWithDownload::class.java)) {
                    putSerializable("book", book as Serializable)
                } else {
                    throw UnsupportedOperationException(BookWithDownload::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                putInt("pageNum", pageNum)
            }
        }
}
