/*
 * Navigation directions from the search result screen to the audio player, carrying one book as
 * the "book" argument.
 */
package app.ui.searchresult

import android.os.Bundle
import android.os.Parcelable
import navigation.SafeArgsDirections as NavDirections
import java.io.Serializable
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.book.entity.BookWithDownload

data class ToAudioPlayDirections(
    val book: BookWithDownload
) : NavDirections {
    override val arguments: Bundle
        get() {
            // A new Bundle is built on every read of arguments.
            val result = Bundle()
            // The choice follows the declared type BookWithDownload, not the runtime object:
            // Parcelable first, then Serializable, and otherwise reading arguments throws.
            if (Parcelable::class.java.isAssignableFrom(BookWithDownload::class.java)) {
                result.putParcelable("book", this.book as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(BookWithDownload::class.java)) {
                result.putSerializable("book", this.book as Serializable)
            } else {
                throw UnsupportedOperationException(BookWithDownload::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override val actionId: Int
        get() = R.id.searchResultFragment_to_audioPlayFragment

    /**
     * The text names the screen pair, not this class.
     */
    override fun toString(): String =
        "SearchResultFragmentToAudioPlayFragment(book=$book)"
}
