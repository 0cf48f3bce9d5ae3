package app.syvetor.api

import jp.co.talvaza.activity.data.book.entity.Book
import jp.co.talvaza.activity.data.error.entity.AppError
import jp.co.talvaza.activity.data.removed_books.response.toEntity
import jp.co.talvaza.activity.data.token.entity.Token
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

@Suppress("unused")
internal suspend fun SyveTorRepositoryImpl.syncSyveTor(token: Token): Unit? =
    try {
        // Any failure other than cancellation, including one thrown inside this try, is rethrown
        // wrapped as an unknown API error.
        val response = api.fetchRemovedBookIds(token.accessToken)
        if (!response.isSuccessful) {
            throw AppError.ApiException.UnknownException(null)
        }
        // A missing body yields null instead of Unit
        response.body()?.let { ids ->
            val books: List<Book> = ids.toEntity()
            // Skips the database call when the server reports no removed books.
            if (books.isNotEmpty()) {
                bookDao.deleteBooks(books)
            }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        throw AppError.ApiException.UnknownException(e)
    }

/**
 * The block SyveTorRepositoryImpl.execute runs on the IO dispatcher: the removed-books sync.
 */
class SyncSyveTorContinuation(
    private val repository: SyveTorRepositoryImpl,
    private val token: Token,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit?>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit?>): Any? =
        suspend { repository.syncSyveTor(token) }.startCoroutineUninterceptedOrReturn(continuation)
}
