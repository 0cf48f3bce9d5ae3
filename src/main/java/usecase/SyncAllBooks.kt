/*
 * Pages through the book API from the local downloaded-book count and sends one Unit on the
 * returned flow for each page that reports more pages. execute reads the stored token and starting
 * id. call wraps the recursive callProcess with two token retries. callProcess hands each page to
 * the repository and recurses on the next id. The flow ends when a page has no next page, when no
 * token is stored, or on cancellation.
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

class SyncAllBooks(
    tokenRepository: TokenRepositoryImpl,
    bookRepository: BookRepositoryImpl
) {
    private val tokenRepository: TokenRepository = tokenRepository
    private val bookRepository: BookRepository = bookRepository

    /**
     * Recurses once per page, and each level waits on the next request. The last page sends
     * nothing, so the flow carries one Unit fewer than the number of pages requested.
     */
    suspend fun callProcess(token: Token, lastBookId: Int?, query: ProducerScope<Unit>) {
        val header = bookRepository.updateToken(token, lastBookId)
        if (!header.hasNext) {
            AppLogger.d("complete.")
            return
        }
        AppLogger.d("next request.")
        // trySend does not suspend. If the flow's buffer is full, this signal is dropped and
        // paging goes on.
        query.trySend(Unit)
        // Continue paging from the last id returned by the API.
        val lastIdForAPI = header.lastBookIdForAPI
        callProcess(token, lastIdForAPI, query)
    }

    suspend fun call(token: Token, lastBookId: Int?, query: ProducerScope<Unit>) {
        AppLogger.d("start request.")
        try {
            // Both retries below start again from this lastBookId, not from the page that failed,
            // so earlier pages are requested again.
            return callProcess(token, lastBookId, query)
        } catch (e: CancellationException) {
            AppLogger.d("Job was canceled.")
            return
        } catch (e: Throwable) {
            // Retry with a refreshed token, then with the stored one.
            try {
                val newToken = tokenRepository.refreshToken()
                return callProcess(newToken, lastBookId, query)
            } catch (e: Throwable) {
                try {
                    // A missing stored token, like any other failure of this last try, reaches the
                    // collector as UnknownException.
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
            channel.close()
            return@channelFlow
        }
        // The count serves as the first starting id. For example, 40 downloaded books start the
        // request at 40.
        val lastBookId = bookRepository.countDownloadedBooks()
        call(token, lastBookId, this)
        channel.close()
    }
}
