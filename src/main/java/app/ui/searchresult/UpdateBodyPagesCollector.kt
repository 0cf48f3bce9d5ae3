/*
 * Writes a fetched body and page count into matching result rows and signals each changed row.
 */
package app.ui.searchresult

import jp.co.talvaza.activity.data.search_result.detail.entity.BodyDetail
import jp.co.talvaza.activity.ui.search_result.model.SearchResultWordState
import kotlinx.coroutines.flow.FlowCollector

class UpdateBodyPagesCollector(
    private val viewModel: SearchResultViewModelImpl,
    private val bookId: Int?,
) : FlowCollector<List<BodyDetail>?> {
    override suspend fun emit(item: List<BodyDetail>?) {
        // Null or empty input writes empty strings; otherwise only the first detail is used.
        val bodyDetail = item?.takeIf { it.isNotEmpty() }?.first()

        viewModel.wordResults.value?.forEachIndexed { index, searchResultWordUiModel ->
            if (searchResultWordUiModel.book.id == "book_id_$bookId") {
                viewModel.wordResults.value?.get(index)?.body = bodyDetail?.top_hit?.body ?: ""
                viewModel.wordResults.value?.get(index)?.pageCount = bodyDetail?.page_count ?: ""
                // The list is changed in place, so Notify(index) is what signals the changed row.
                viewModel.wordState.value = SearchResultWordState.Notify(index)
            }
        }
    }
}
