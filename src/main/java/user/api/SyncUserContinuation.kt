/*
 * Refreshes the stored user from the reader-user API. syncUser turns every failure into
 * UnknownException, and SyncUserContinuation runs it as a raw coroutine block with the
 * repository's tokenStore and userDao.
 */
package user.api

import app.data.search.UserRepository
import jp.co.talvaza.activity.data.error.entity.AppError
import jp.co.talvaza.activity.data.token.entity.Token
import jp.co.talvaza.activity.data.user.response.toEntity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

suspend fun syncUser(api: UserApi, repository: UserRepository, token: Token) {
    try {
        // A non-success response or empty body becomes UnknownException(null), which the catch
        // below wraps in a second UnknownException. The trailing Unit keeps the elvis from
        // throwing when replaceUser yields null.
        api.fetchUser(token.accessToken)
            .takeIf { it.isSuccessful }
            ?.body()
            ?.let { repository.replaceUser(it.toEntity()); Unit }
            ?: throw AppError.ApiException.UnknownException(null)
    }
    catch (ex: Throwable) {
        // Network and replaceUser failures are caught here too, so callers only ever see
        // UnknownException.
        throw AppError.ApiException.UnknownException(ex)
    }
}

/**
 * The block UserRepositoryImpl.saveToken runs on the IO dispatcher: the user sync for the token.
 */
class SyncUserContinuation(
    private val repository: UserRepositoryImpl,
    private val token: Token,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * The scope is unused; the block starts on the caller's thread without dispatch and returns
     * either its result or the suspension marker, resuming continuation later.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { syncUser(repository.tokenStore, repository.userDao, token) }
            .startCoroutineUninterceptedOrReturn(continuation)
}
