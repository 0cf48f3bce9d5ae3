/*
 * Reports whether a token is stored, by fetching it from the repository and mapping a null result
 * to Unauthenticated and any other value to Authenticated.
 */
package app.usecase.login

import token.TokenRepository
import token.TokenRepositoryImpl

class GetTokenState(tokenRepository: TokenRepositoryImpl) {

    private val tokenRepository: TokenRepository = tokenRepository

    suspend fun execute(): GetTokenStateResult {

        // Only whether the fetch returns null matters here; the fetched value itself is discarded.
        return when(tokenRepository.fetch()) {
            null -> {
                GetTokenStateResult.Unauthenticated
            }
            else -> {
                GetTokenStateResult.Authenticated
            }
        }

    }

    sealed class GetTokenStateResult {
        object Unauthenticated: GetTokenStateResult()
        object Authenticated: GetTokenStateResult()
    }
}
