/*
 * Gathers the search results screen's shared state and row callbacks into one interface. Because
 * it also extends the body-detail, word-item and title-item listeners, a single object can be
 * passed to every list and binding. The four flags are MutableLiveData, so they can be written as
 * well as read.
 */
package jp.co.talvaza.activity.ui.search_result

import androidx.lifecycle.MutableLiveData
import jp.co.talvaza.activity.ui.search_result.detail.SearchResultBodyDetailItem
import jp.co.talvaza.activity.ui.search_result.model.SearchResultUiModel
import jp.co.talvaza.activity.ui.search_result.model.SearchResultWordUiModel

/** The search results screen's state and the row actions its lists and bindings call. */
interface SearchResultListener : SearchResultBodyDetailItem.BodyDetailListener, SearchResultWordItem.WordItemListener,
    SearchResultTitleItem.TitleItemListener {
    val isEnabled: MutableLiveData<Boolean>
    val isLoading: MutableLiveData<Boolean>
    val isEmpty: MutableLiveData<Boolean>
    val query: MutableLiveData<String>

    fun onWordResultClick(book: SearchResultWordUiModel)
    fun onWordPageClick(id: String, page: String)
    fun onCancelClick(model: SearchResultUiModel)
    fun onWordResultDetailClick(book: SearchResultWordUiModel)
}
