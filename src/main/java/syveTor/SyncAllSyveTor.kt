/*
 * execute returns at once when there is no stored token. A first failure other than cancellation
 * leads to one retry with refreshToken's token. If refreshing or the retry fails, the error is
 * wrapped in AppError.ApiException.UnknownException.
 */
package syveTor

import app.syvetor.api.SyveTorRepositoryImpl
import app.syvetor.api.TokenAction
import java.util.concurrent.CancellationException
import jp.co.talvaza.activity.data.error.entity.AppError
import logging.AppLogger
import token.TokenRepository
import token.TokenRepositoryImpl

/**
 * Deletes locally the books the server reports as removed. Like the other syncs it returns
 * silently without a token and retries once with a refreshed token.
 */
class SyncAllSyveTor(
    tokenRepository: TokenRepositoryImpl,
    removedBooksRepository: SyveTorRepositoryImpl,
) {
    /**
     * The Impl types are taken but kept as their interfaces.
     */
    private val tokenRepository: TokenRepository = tokenRepository
    private val removedBooksRepository: TokenAction = removedBooksRepository

    suspend fun execute() {
        val token = tokenRepository.fetch() ?: return
        try {
            removedBooksRepository.execute(token)
            return
        } catch (e: CancellationException) {
            // Cancellation is logged and swallowed, so the caller sees a normal return.
            AppLogger.d("Job was canceled.")
            return
        } catch (e: Throwable) {
            // Retry below with a refreshed token.
        }
        try {
            removedBooksRepository.execute(tokenRepository.refreshToken())
        } catch (e: Throwable) {
            throw AppError.ApiException.UnknownException(e)
        }
    }
}
