/*
 * Fetches books newer than the highest stored id page by page, sending one Unit on the returned
 * flow for each page that says more follow. execute reads the stored token and the maximum book
 * id. call runs the recursive callProcess and, on failure, tries once with a refreshed token and
 * then once with the stored token. Cancellation ends the flow quietly. Any other failure from the
 * last try reaches the collector.
 */
package usecase

import app.book.repository.BookRepository
import app.book.repository.BookRepositoryImpl
import java.util.concurrent.CancellationException
import jp.co.talvaza.activity.data.error.entity.AppError
import jp.co.talvaza.activity.data.token.entity.Token
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import logging.AppLogger
import token.TokenRepository
import token.TokenRepositoryImpl

class SyncNewBooks(
    tokenRepository: TokenRepositoryImpl,
    bookRepository: BookRepositoryImpl
) {
    private val tokenRepository: TokenRepository = tokenRepository
    private val bookRepository: BookRepository = bookRepository

    suspend fun callProcess(token: Token, lastBookId: Int?, query: ProducerScope<Unit>) {
        // Each page goes through insertToken with the current token. The header says whether
        // another page exists.
        val header = bookRepository.insertToken(token, lastBookId)
        if (!header.hasNext) {
            AppLogger.d("complete.")
            return
        }
        AppLogger.d("next request.")
        // Non-suspending send: if the buffer is full, this page's signal is lost and paging still
        // continues.
        query.trySend(Unit)
        // Continue paging from the highest id returned by the API.
        val lastIdForAPI = header.maxBookIdForAPI
        callProcess(token, lastIdForAPI, query)
    }

    suspend fun call(token: Token, lastBookId: Int?, query: ProducerScope<Unit>) {
        AppLogger.d("start request.")
        try {
            return callProcess(token, lastBookId, query)
        } catch (e: CancellationException) {
            AppLogger.d("Job was canceled.")
            return
        } catch (e: Throwable) {
            // Retry with a refreshed token, then with the stored one.
            try {
                val newToken = tokenRepository.refreshToken()
                // Restarts from the starting id given to call, so pages done before the failure
                // are fetched again.
                return callProcess(newToken, lastBookId, query)
            } catch (e: Throwable) {
                try {
                    val savedToken = tokenRepository.fetch() ?: throw AppError.ApiException.UnknownException(e)
                    callProcess(savedToken, lastBookId, query)
                } catch (e: Throwable) {
                    throw AppError.ApiException.UnknownException(e)
                }
            }
        }
    }

    fun execute(): Flow<Unit> = channelFlow {
        val token = tokenRepository.fetch()
        if (token == null) {
            // Without a token, the flow completes empty and makes no request.
            channel.close()
            return@channelFlow
        }
        // The highest stored book id serves as the first page's starting id.
        val lastBookId = bookRepository.getMaxBookId()
        call(token, lastBookId, this)
        channel.close()
    }
}
