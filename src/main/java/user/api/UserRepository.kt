/*
 * The stored user's contract: clear it, save its token, and watch it as a flow that callers read
 * as null when no user is stored.
 */
package user.api

import jp.co.talvaza.activity.data.token.entity.Token
import jp.co.talvaza.activity.data.user.entity.User

import kotlinx.coroutines.flow.Flow

/**
 * Suspend methods: a Java implementation returns COROUTINE_SUSPENDED when it suspends and
 * finishes later.
 */
interface UserRepository {

    suspend fun clearUser()

    suspend fun saveToken(token: Token)

    fun getUserFlow(): Flow<User?>
}
