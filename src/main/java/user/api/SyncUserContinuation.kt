package user.api

import app.data.search.UserRepository
import jp.co.talvaza.activity.data.error.entity.AppError
import jp.co.talvaza.activity.data.token.entity.Token
import jp.co.talvaza.activity.data.user.response.toEntity

/**
 * Any failure, including a non-success response or empty body, surfaces as UnknownException; the
 * inner throw is caught and rewrapped with itself as cause.
 */
suspend fun syncUser(api: UserApi, repository: UserRepository, token: Token) {
    try {
        api.fetchUser(token.accessToken)
            .takeIf { it.isSuccessful }
            ?.body()
            ?.let { repository.replaceUser(it.toEntity()); Unit }
            ?: throw AppError.ApiException.UnknownException(null)
    }
    catch (ex: Throwable) {
        throw AppError.ApiException.UnknownException(ex)
    }
}
