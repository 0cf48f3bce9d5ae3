/*
 * Syncs every book page by page, starting from a stored queue ID, and retries with other tokens
 * when a sync fails. execute reads the token and the starting queue ID and passes them to call.
 * call runs the recursive paging in callProcess at most three times: first with the given token,
 * then with a refreshed token, then with whatever the token source returns again.
 */
package norroVo

import books.BookRepository
import books.BookRepositoryImpl
import jp.co.talvaza.activity.data.error.entity.AppError
import jp.co.talvaza.activity.data.token.entity.Token
import logging.AppLogger
import java.util.concurrent.CancellationException
import token.TokenRepository
import token.TokenRepositoryImpl

class SyncAllNorroVo(
    tokenSource: TokenRepositoryImpl,
    bookRepository: BookRepositoryImpl,
) {
    val tokenSource: TokenRepository = tokenSource
    val bookRepository: BookRepository = bookRepository

    suspend fun execute() {
        // With no stored token the method returns quietly, so nothing is synced and no error is
        // raised.
        val token = tokenSource.fetch() ?: return

        val queueId = bookRepository.fetchAllQueueId()
        call(token, queueId)
    }

    suspend fun call(token: Token, minQueueId: Int?) {
        AppLogger.d("start request for optimized books.")
        runCatching {
            callProcess(token, minQueueId)
        }
            .onSuccess { return }
            .onFailure { e ->
                if (e is CancellationException) {
                    AppLogger.d("Job was canceled.")
                    return
                }
            }

        // Book取得処理が失敗した場合は最新のトークンを取得し、リトライする
        runCatching {
            val newToken = tokenSource.refreshToken()
            callProcess(newToken, minQueueId)
        }
            .onSuccess { return }
            .onFailure { e ->
                runCatching {
                    val sourceToken = tokenSource.fetch() ?: throw AppError.ApiException.UnknownException(e)
                    callProcess(sourceToken, minQueueId)
                }
                    .onSuccess { return }
                    .onFailure { throw AppError.ApiException.UnknownException(e) }
            }
    }

    suspend fun callProcess(token: Token, minQueueId: Int?) {
        // Each page is requested with the queue ID taken from the previous page's header. Paging
        // stops at the first header whose hasNext is false.
        val header = bookRepository.fetchAllBooks(token, minQueueId)
        if (!header.hasNext) {
            AppLogger.d("complete for optimized books.")
            return
        } else {
            AppLogger.d("next request for optimized books.")
            // A failed page fails the whole chain, which call then retries from its start.
            callProcess(token, header.lastQueueIdForAPI)
        }
    }
}
