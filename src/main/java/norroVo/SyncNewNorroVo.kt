/*
 * Syncs only the changed books, using the same three-attempt flow as the full sync. execute reads
 * the token and the queue ID from the repositories and passes them to call. call tries the paging
 * chain in callProcess with the given token, then with a refreshed token, then with a token
 * fetched again. It gives up when a job is cancelled, and throws when all three attempts fail.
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

/**
 * 更新が発生したデータのみを同期。
 */
class SyncNewNorroVo(
    tokenSource: TokenRepositoryImpl,
    bookRepository: BookRepositoryImpl,
) {
    val tokenSource: TokenRepository = tokenSource
    val bookRepository: BookRepository = bookRepository

    suspend fun execute() {

        // A missing token ends the sync before any request, without an error.
        val token = tokenSource.fetch() ?: return
        val queueId = bookRepository.fetchNewQueueId()
        call(token, queueId)
    }

    suspend fun call(token: Token, queueId: Int?) {
        AppLogger.d("start request for optimized books.")

        runCatching {
            callProcess(token, queueId)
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
            callProcess(newToken, queueId)
        }
            .onSuccess { return }
            .onFailure { e ->
                runCatching {
                    // The last fallback rereads the token source. A null result is wrapped the
                    // same way as a failed request, with the refresh failure as the cause.
                    val sourceToken =
                        tokenSource.fetch() ?: throw AppError.ApiException.UnknownException(e)
                    callProcess(sourceToken, queueId)
                }
                    .onSuccess { return }
                    .onFailure { throw AppError.ApiException.UnknownException(e) }
            }
    }

    suspend fun callProcess(token: Token, queueId: Int?) {
        val header = bookRepository.fetchNewBooks(token, queueId)
        if (!header.hasNext) {
            AppLogger.d("complete for optimized books.")
            return
        } else {
            AppLogger.d("next request for optimized books.")
            // The next page continues from the highest queue ID reported by this page. Because of
            // the recursion, a failure on any page fails the whole chain.
            callProcess(token, header.maxQueueIdForAPI)
        }
    }
}
