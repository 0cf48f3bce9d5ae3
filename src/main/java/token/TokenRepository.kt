/*
 * fetch gives the stored token or null; SyncAllSyveTor retries with refreshToken's token after a
 * failed call.
 */
package token

import jp.co.talvaza.activity.data.token.entity.Token

interface TokenRepository {

    fun fetch(): Token?

    fun clear()

    /**
     * Logs in with e-mail and password; the token the server issues is stored.
     */
    suspend fun login(email: String, password: String)

    suspend fun refreshToken(): Token

}
