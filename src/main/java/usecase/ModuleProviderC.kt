/*
 * Both names lead to one BookSettingStore built once over the given BookRepository, and both of
 * its methods end in the repository's updateBookSetting, save by way of update, so either caller
 * writes a setting the same way.
 */
package usecase

import app.book.repository.BookRepository
import jp.co.talvaza.activity.data.book.entity.BookSetting

/**
 * The book-setting use case of the reading settings sheet and the blank cut screen: both save a
 * book's [BookSetting] into the books repository, the sheet through [repository], blank cut
 * through [bookSettingService].
 */
class ModuleProviderC(books: BookRepository) {
    val repository = BookSettingStore(books)
    val bookSettingService get() = repository

    class BookSettingStore(private val books: BookRepository) {
        suspend fun update(setting: BookSetting) = books.updateBookSetting(setting)

        suspend fun save(setting: BookSetting) = update(setting)
    }
}
