/*
 * Sends a download record for a book: fetches a token, then passes it with the book's user id,
 * file name and asin to the token saver, trying at most twice.
 */
package download.usecase

import app.reader.downloadlog.TokenSaver
import app.reader.downloadlog.DefaultTokenSaver as TokenSaverImpl
import jp.co.talvaza.activity.data.book.entity.Book
import jp.co.talvaza.activity.data.error.entity.AppError
import token.TokenRepository
import token.TokenRepositoryImpl

class SendDownloadLog(
    tokenRepository: TokenRepositoryImpl,
    logRepository: TokenSaverImpl,
) {
    private val tokenRepository: TokenRepository = tokenRepository
    private val logRepository: TokenSaver = logRepository

    suspend fun execute(book: Book) {
        // A missing token throws before any send and is not caught by the retry below.
        val token = tokenRepository.fetch() ?: throw AppError.ApiException.AuthenticationFailedException(Exception("could not fetch token."))
        val userId: Int = book.userId
        val productName: String = book.filename
        // A null asin is sent as an empty string.
        val asin: String = book.asin.orEmpty()
        try {
            logRepository.saveToken(
                token = token,
                userId = userId,
                filename = productName,
                asin = asin,
            )
        } catch (ex: Throwable) {
            // 一度だけ再送し、それも失敗した場合はログに残す
            try {
                logRepository.saveToken(
                    token = token,
                    userId = userId,
                    filename = productName,
                    asin = asin,
                )
            } catch (ex: Throwable) {
                // The second failure is only logged, so execute returns normally even when both
                // attempts fail.
                timber.log.Timber.e(ex)
            }
        }

    }
}
