package usecase

import app.token.TokenRemoteSource
import token.TokenRepository

/**
 * The last page read of a book, as the server keeps it.
 */
class LastPageUseCase(
    val tokenRepository: TokenRepository,
    val tokenRemoteSource: TokenRemoteSource,
) {
    /**
     * The server's last page read of the book, or null when the server could not be asked.
     */
    suspend fun fetchRemoteReadLastPageExecute(bookId: String): Int? =
        FetchRemoteReadLastPageExecute(this, bookId)()
}
