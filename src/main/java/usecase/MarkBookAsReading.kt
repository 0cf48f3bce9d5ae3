/*
 * Sends a page for a book to the remote source and then stores the page and position locally, all
 * on the IO dispatcher. The remote call gets one retry with a refreshed token. Its outcome never
 * decides whether the local update happens.
 */
package usecase

import app.book.repository.BookRepository
import app.book.repository.BookRepositoryImpl
import app.token.TokenRemoteSource
import app.token.ReadingLogsRepository as TokenRemoteSourceImpl
import token.TokenRepository
import token.TokenRepositoryImpl
import jp.co.talvaza.activity.data.error.entity.AppError
import jp.co.talvaza.activity.data.token.entity.Token
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MarkBookAsReading(
    tokenService: TokenRepositoryImpl,
    remoteService: TokenRemoteSourceImpl,
    localStore: BookRepositoryImpl
) {
    private val tokenService: TokenRepository = tokenService
    private val remoteService: TokenRemoteSource = remoteService
    private val localStore: BookRepository = localStore

    suspend operator fun invoke(bookKey: String, page: Int, position: Int) {
        return withContext(Dispatchers.IO) {
            // Without a token the call throws before any remote or local write, so the local
            // position stays unchanged.
            val token: Token = this@MarkBookAsReading.tokenService.fetch() ?: throw AppError.ApiException.AuthenticationFailedException(Exception("could not fetch token."))
            val result = runCatching {
                this@MarkBookAsReading.remoteService.fetchResult(token, bookKey, page)
            }
            // Retry once with a refreshed token; a failure here is ignored
            if(result.isFailure) {
                runCatching {
                    val refreshToken = this@MarkBookAsReading.tokenService.refreshToken()
                    this@MarkBookAsReading.remoteService.fetchResult(refreshToken, bookKey, page)
                }
            }
            // Runs whether the remote calls succeeded or failed. For example, if both attempts
            // fail, the page and position are still saved locally.
            this@MarkBookAsReading.localStore.updateBookPosition(bookKey, page, position)
        }
    }
}
