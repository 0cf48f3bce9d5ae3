/*
 * Supplies the navigation action from the my-books page to the audio play page, carrying one
 * BookWithDownload. The action id comes from the R resources. getArguments packs the book under
 * the key "book", choosing Parcelable or Serializable storage by what the class implements.
 * Equality, hashing and toString depend only on the book.
 */
package app.mybooks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections as Directions
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.book.entity.BookWithDownload
import java.io.Serializable

class MyBooksFragmentToAudioPlayFragment(
    val book: BookWithDownload
) : Directions {
    override fun getActionId() = R.id.myBooksFragment_to_audioPlayFragment

    override fun getArguments(): Bundle
        {
            val result = Bundle()
            // The check inspects the class, not the instance, so every call takes the same branch;
            // if the class were neither type, every call would throw.
            if (Parcelable::class.java.isAssignableFrom(BookWithDownload::class.java)) {
                result.putParcelable("book", this.book as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(BookWithDownload::class.java)) {
                result.putSerializable("book", this.book as Serializable)
            } else {
                throw UnsupportedOperationException(
                    BookWithDownload::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }

    /**
     * Two directions are equal exactly when their classes match and their books are equal, which
     * keeps equals consistent with hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as MyBooksFragmentToAudioPlayFragment

        if (book != other.book) return false

        return true
    }

    override fun hashCode(): Int {
        return book.hashCode()
    }

    override fun toString(): String {
        return "MyBooksFragmentToAudioPlayFragment(book=$book)"
    }
}
