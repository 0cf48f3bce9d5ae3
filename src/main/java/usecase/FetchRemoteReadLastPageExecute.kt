/*
 * Fetches an item count for one book from the remote source using the owner's token repository,
 * retrying once with a refreshed token if the first call fails.
 */
package usecase

import jp.co.talvaza.activity.data.error.entity.AppError

class FetchRemoteReadLastPageExecute(
    private val owner: LastPageUseCase,
    private val bookId: String
) {
    suspend operator fun invoke(): Int? {

        // A missing token throws instead of returning null, so callers see an authentication error
        // rather than an absent count.
        val token = this.owner.tokenRepository.fetch() ?: throw AppError.ApiException.AuthenticationFailedException(Exception("could not fetch token."))
        val first: Result<Int> = runCatching {
            this.owner.tokenRemoteSource.countItems(token, bookId)
        }
        if(first.isSuccess) {
            return first.getOrThrow()
        }

        // Retry once with a refreshed token; any failure yields null
        val second: Result<Int> = runCatching {
            // The refresh sits inside runCatching, so a failed refresh also ends in null.
            val refreshToken = this.owner.tokenRepository.refreshToken()
            this.owner.tokenRemoteSource.countItems(refreshToken, bookId)
        }
        return if(second.isSuccess) {
            second.getOrThrow()
        } else {
            null
        }
    }
}
