/*
 * Refreshes every book shelf from the server using an auth token. It first tries with the fetched
 * token; on any failure other than cancellation, it refreshes the token and tries once more. A
 * second failure is thrown as an AppError, and when no token is available nothing happens.
 */
package usecase.bookshelf

import java.util.concurrent.CancellationException

import jp.co.talvaza.activity.data.error.entity.AppError
import jp.co.talvaza.activity.data.token.entity.Token

import errors.ErrorMapper
import app.bookshelf.sync.BookShelfRepository
import app.bookshelf.sync.BookShelfRepositoryImpl
import logging.AppLogger
import token.TokenRepository
import token.TokenRepositoryImpl

class SyncAllBookShelves(
    tokenApi: TokenRepositoryImpl,
    shelfPreferences: BookShelfRepositoryImpl,
) {

    private val tokenApi: TokenRepository = tokenApi
    private val shelfPreferences: BookShelfRepository = shelfPreferences

    suspend fun execute() {
        // A null token ends the sync silently, with no error.
        val token: Token = tokenApi.fetch() ?: return

        try {
            shelfPreferences.refresh(token = token)
            return
        } catch (e: CancellationException) {
            AppLogger.log("Job was canceled.")
            return
        } catch (e: Throwable) {
            // Retry below with a refreshed token.
        }

        try {
            // In this second attempt any Throwable is passed to ErrorMapper, and UnknownException
            // is thrown when the mapper returns null.
            val refreshedToken: Token = tokenApi.refreshToken()
            shelfPreferences.refresh(token = refreshedToken)
        } catch (e: Throwable) {
            throw ErrorMapper.appErrorOf(e) ?: AppError.ApiException.UnknownException(null)
        }
    }
}
