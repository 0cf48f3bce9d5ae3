package usecase

import app.search.history.ImportedSettingsSource
import jp.co.talvaza.activity.ui.search.model.SearchHistoryUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Use case over the store DI hands it; the caller's methods cast the store to the source they need.
 */
class UseCase(val store: Any) {

    /** The search history as list models, newest first as the store gives it; rows without an id are dropped. */
    fun observeHistory(): Flow<List<SearchHistoryUiModel>> =
        (store as ImportedSettingsSource).observeHistory().map { list ->
            list.mapNotNull { entity -> entity.id?.let { SearchHistoryUiModel(it.toLong(), entity.word) } }
        }
}
