/*
 * Every method casts the single store to the one type it needs, so an instance serves only the
 * method that matches the store it was built with; the other methods throw ClassCastException at
 * their cast.
 */
package usecase

import app.search.history.ImportedSettingsSource
import app.settings2.PdfPageSettingStore
import jp.co.talvaza.activity.data.setting.entity.PdfPageSetting
import jp.co.talvaza.activity.data.user.entity.User
import jp.co.talvaza.activity.ui.search.model.SearchHistoryUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import user.api.UserRepository

/**
 * One use case over the store or repository the view-model provider gives it ([store]): update
 * saves the PDF page setting through its store, execute observes the user of a user repository,
 * observeHistory lists the search history of a history source.
 */
class UseCase(val store: Any) {
    suspend fun update(value: PdfPageSetting) {
        (store as PdfPageSettingStore).save(value)
    }

    /**
     * Hands back the repository's own flow without mapping it, so its null values reach the caller
     * as they are.
     */
    fun execute(): Flow<User?> = (store as UserRepository).getUserFlow()

    /** The search history as list models, newest first as the store gives it; rows without an id are dropped. */
    fun observeHistory(): Flow<List<SearchHistoryUiModel>> =
        (store as ImportedSettingsSource).observeHistory().map { list ->
            list.mapNotNull { entity -> entity.id?.let { SearchHistoryUiModel(it.toLong(), entity.word) } }
        }
}
