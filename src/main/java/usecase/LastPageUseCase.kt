package usecase

import app.token.TokenRemoteSource
import token.TokenRepository

/**
 * The last page read of a book as the server holds it; null when it cannot be had.
 */
class LastPageUseCase(
    val tokenRepository: TokenRepository,
    val tokenRemoteSource: TokenRemoteSource,
) {
    suspend fun fetchRemoteReadLastPageExecute(bookId: String): Int? =
        FetchRemoteReadLastPageExecute(this, bookId)()
}
