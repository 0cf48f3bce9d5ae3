/*
 * Takes only the first value from the use case's body-details flow. A success sets the word
 * results item, and an error posts a one-shot event.
 */
package app.ui.searchresult

import app.pdf2.Event
import jp.co.talvaza.activity.ui.search_result.detail.model.toBookBodyPageItem
import kotlinx.coroutines.flow.first
import app.data.migration.ResultWrapper

suspend fun getBodyDetailsAction(viewModel: SearchResultViewModel, book: String, bodyId: String) {
    viewModel.titleSearchUseCase.getBodyDetails(book, bodyId).first()
            .run {
                if (this is ResultWrapper.Success) {
                    // A null data sets a null item through the safe call.
                    viewModel.wordResultsLazy.value.value = data?.toBookBodyPageItem(
                            bodyId, viewModel)
                } else if (this is ResultWrapper.Error) {
                    viewModel.wordErrorEvent.value = Event(Unit)
                }
            }
}
