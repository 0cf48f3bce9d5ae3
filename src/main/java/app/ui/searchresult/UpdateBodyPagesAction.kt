/*
 * Fetches body pages for one book and the search word; run suspends until that flow completes,
 * passing each emission to UpdateBodyPagesCollector.
 */
package app.ui.searchresult

class UpdateBodyPagesAction(
    private val viewModel: SearchResultViewModelImpl,
    private val bookId: Int?,
) {

    /**
     * 本文とページ数の設定
     */
    suspend fun run() {
        viewModel.resultMapper.fetchBodyPages(viewModel.searchWord.value.toString(),bookId.toString()).collect(UpdateBodyPagesCollector(viewModel, bookId))
    }
}
