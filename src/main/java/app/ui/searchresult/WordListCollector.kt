/*
 * Appends each search result row to wordList and starts its body-page fetch.
 */
package app.ui.searchresult

import androidx.lifecycle.viewModelScope
import jp.co.talvaza.activity.ui.search_result.model.SearchResultWordUiModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class WordListCollector(private val viewModel: SearchResultViewModelImpl) : FlowCollector<SearchResultWordUiModel> {
    override suspend fun emit(item: SearchResultWordUiModel) {
        viewModel.wordList.add(item)
        val bookId = item.book.book.bookId
        // 本文とページ数の設定
        viewModel.viewModelScope.launch {
            UpdateBodyPagesAction(viewModel,bookId).run()
        }
    }
}
