/*
 * Checks that a login token is stored and hands it to the user repository; it keeps no state, so
 * each sync reads the token again.
 */
package app.auth

import jp.co.talvaza.activity.data.error.entity.AppError
import token.TokenRepository
import user.api.UserRepository

/**
 * The signed-in account: the stored login token and the user it belongs to.
 */
class AuthRepository(
    private val tokenRepository: TokenRepository,
    private val userRepository: UserRepository,
) {
    /**
     * Fetches the user of the stored token from the server and stores it; with no token stored it
     * fails with AuthenticationFailedException.
     */
    suspend fun sync() {
        // A missing token ends the call with an exception before the user repository is touched.
        val token = tokenRepository.fetch()
            ?: throw AppError.ApiException.AuthenticationFailedException(null)
        userRepository.saveToken(token)
    }
}
