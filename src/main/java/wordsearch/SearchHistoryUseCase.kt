/*
 * Takes only the first value of the user flow, so the answer reflects the user stored at the
 * moment of the call, and later changes are not followed.
 */
package wordsearch

import kotlinx.coroutines.flow.first
import user.api.UserRepository

/**
 * Whether the stored user may search book bodies: a premium member whose account allows body
 * search. No stored user may not.
 */
class SearchHistoryUseCase(private val userRepository: UserRepository) {
    suspend fun getBodySearchEligibility(): Boolean {
        val user = userRepository.getUserFlow().first() ?: return false
        return user.isPremium && user.isBookBodySearch
    }
}
