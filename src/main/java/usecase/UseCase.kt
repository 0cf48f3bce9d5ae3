package usecase

import app.settings2.PdfPageSettingStore
import jp.co.talvaza.activity.data.setting.entity.PdfPageSetting
import jp.co.talvaza.activity.data.user.entity.User
import kotlinx.coroutines.flow.Flow
import user.api.UserRepository

/**
 * One use case over the store or repository the view-model provider gives it ([store]): update
 * saves the PDF page setting through its store, execute observes the user of a user repository.
 */
class UseCase(val store: Any) {
    suspend fun update(value: PdfPageSetting) {
        (store as PdfPageSettingStore).save(value)
    }

    fun execute(): Flow<User?> = (store as UserRepository).getUserFlow()
}
