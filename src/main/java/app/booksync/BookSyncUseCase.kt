/*
 * One call clears the signed-in account's data across five repositories, one after another, and
 * returns nothing.
 */
package app.booksync

import app.bookshelf.sync.BookShelfRepository
import app.sync2.SyncRepository
import token.TokenRepository
import user.api.UserRepository

/**
 * The drawer's logout: everything synced for the signed-in account is cleared (the login token, the
 * user, the book shelves, the books and the last sync time), so the next login starts empty.
 */
class BookSyncUseCase(
    private val tokenRepository: TokenRepository,
    private val userRepository: UserRepository,
    private val bookShelfRepository: BookShelfRepository,
    private val booksRepository: app.book.repository.BookRepository,
    private val syncRepository: SyncRepository,
) {
    suspend operator fun invoke() {
        // The token goes first, so the account is signed out even when a later delete throws and
        // stops the rest.
        tokenRepository.clear()
        userRepository.clearUser()
        bookShelfRepository.deleteAll()
        booksRepository.deleteAllBooks()
        syncRepository.deleteSyncInfo()
    }
}
