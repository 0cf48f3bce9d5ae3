/*
 * Saves a search word as the newest history entry, reading one history snapshot, then inserting
 * the word or, if present, deleting and re-inserting it.
 */
package usecase.search

import jp.co.talvaza.activity.ui.search.model.SearchHistoryUiModel
import kotlinx.coroutines.flow.first
import app.search.history.ImportedSettingsSource as SearchHistoryDataSource
import app.search.history.SearchHistoryDataSource as SearchHistoryLocalDataSource

class SaveSearchWord(repository: SearchHistoryLocalDataSource) {
    private val repository: SearchHistoryDataSource = repository

    suspend fun execute(text: String) {
        // Only the first emission is read; entries with a null id are skipped before matching.
        val model = repository.observeHistory().first()
            .mapNotNull { it.id?.toLong()?.run { SearchHistoryUiModel(this, it.word) } }
            .firstOrNull { it.word == text }

        if (text.isEmpty()) return
        if (model == null) repository.insertHistory(text)
        else {
            // Move an existing word to the newest position
            repository.deleteHistory(text)
            repository.insertHistory(text)
        }
    }

}
