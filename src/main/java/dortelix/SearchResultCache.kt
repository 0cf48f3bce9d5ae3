/*
 * The word and its hits travel together as one Pair, so an observer sees the hits with the word
 * they were written with.
 */
package dortelix

import androidx.lifecycle.MutableLiveData
import jp.co.talvaza.activity.data.search_result.entity.BookBodyPage

/** The last search's page hits of the in-book search, keyed by page number, with the word they were found for. */
class SearchResultCache(private val viewModel: DorteLixViewModelImpl) {
    val pages = MutableLiveData<Pair<String, Map<String, BookBodyPage>>>()

    fun update(hits: Map<String, BookBodyPage>, word: String = "") {
        pages.value = word to hits
    }
}
