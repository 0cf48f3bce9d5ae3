/*
 * Finishes a search: shows the result count, sets a DONE event, builds the word rows once and
 * publishes them.
 */
package app.ui.searchresult

import jp.co.talvaza.activity.data.search_result.response.toSearchResultWordUiModel
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.cancellable
import app.pdf2.Event

class UpdateSearchResultWordListAction(
    private val viewModel: SearchResultViewModelImpl
) {

    /**
     * 検索結果の件数表示とリストの更新
     */
    suspend fun run() {
        // 件数表示を更新
        val size = viewModel.bookResults.value?.size
        // E.g. three book results show "(3)".
        viewModel.wordCount.value = "($size)"

        viewModel.searchStateEvent.value = Event(SearchState.DONE)

        // A filled wordList is reused, so rows and their body fetches are built only on the first
        // run.
        if(viewModel.wordList.isEmpty()) {
            val books = viewModel.bookResults.value
            books?.let {
                it.toSearchResultWordUiModel()?.asFlow()?.cancellable()?.collect(
                    WordListCollector(viewModel)
                )
            }
        }
        viewModel.wordResults.value = viewModel.wordList
    }

}
