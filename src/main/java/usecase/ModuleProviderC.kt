package usecase

import jp.co.talvaza.activity.data.book.entity.BookSetting

/**
 * The book-setting use case of the reading settings and the blank cut: a changed setting is saved
 * through the books repository ([repository].update and [bookSettingService].save are one save).
 */
class ModuleProviderC(private val useCase: app.usecase.BookRepository) {
    val repository: ModuleProviderC get() = this
    val bookSettingService: ModuleProviderC get() = this

    suspend fun update(setting: BookSetting) = useCase.remote.updateBookSetting(setting)

    suspend fun save(setting: BookSetting) = update(setting)
}
