/*
 * Defines a user store: get exposes the stored user as a flow that may emit null, and replaceUser
 * chains clearDownloads then saveUser.
 */
package app.data.search

import jp.co.talvaza.activity.data.user.entity.User
import kotlinx.coroutines.flow.Flow as d0_2

interface UserRepository {
    // Clears first, then stores the new user.
    suspend fun replaceUser(user: User) {
        clearDownloads()
        saveUser(user)
    }

    suspend fun saveUser(user: User)
    fun get(): d0_2<User?>
    suspend fun clearDownloads()
}
