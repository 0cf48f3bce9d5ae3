/*
 * Saves the view model's search word, or an empty string when there is none, through fileStore,
 * logging failures instead of throwing them.
 */
package app.ui.searchresult

import logging.AppLogger

class SaveSearchWordAction(
    private val viewModel: SearchResultViewModelImpl,
) {

    /**
     * 検索語句を保存
     */
    suspend fun run() {
        runCatching {
            viewModel.fileStore.execute(viewModel.searchWord.value.orEmpty())
        }.onFailure {
            AppLogger.e(it)
        }
    }


}
