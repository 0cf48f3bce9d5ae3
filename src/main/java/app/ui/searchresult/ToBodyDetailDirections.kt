/*
 * Navigation directions from the search result screen to the body detail screen, carrying a
 * SearchResultWordUiModel under "book" plus the search word.
 */
package app.ui.searchresult

import android.os.Bundle
import android.os.Parcelable
import navigation.SafeArgsDirections as NavDirections
import java.io.Serializable
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.ui.search_result.model.SearchResultWordUiModel

data class ToBodyDetailDirections(
    val book: SearchResultWordUiModel,
    val searchWord: String?
) : NavDirections {
    /**
     * Built fresh on each read, so every caller gets its own Bundle.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check uses the declared class SearchResultWordUiModel: Parcelable wins over
            // Serializable, and with neither, each read of arguments throws.
            if (Parcelable::class.java.isAssignableFrom(SearchResultWordUiModel::class.java)) {
                result.putParcelable("book", this.book as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(
                    SearchResultWordUiModel::class.java)) {
                result.putSerializable("book", this.book as Serializable)
            } else {
                throw UnsupportedOperationException(SearchResultWordUiModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // searchWord is stored even when null, so the key is always present in the Bundle.
            result.putString("searchWord", this.searchWord)
            return result
        }

    override val actionId: Int
        get() = R.id.action_searchResultFragment_to_searchResultBodyDetailFragment

    override fun toString(): String =
        "ActionSearchResultFragmentToSearchResultBodyDetailFragment(book=$book, searchWord=$searchWord)"
}
