/*
 * Runs as a cold flow: nothing happens until it is collected. Each collection picks a token, opens
 * the repository's download stream and relays every progress value in order.
 */
package download.usecase

import app.download.DownloadRepository
import app.download.DownloadRepositoryImpl
import jp.co.talvaza.activity.data.book.entity.Book
import jp.co.talvaza.activity.data.download.entity.Download
import jp.co.talvaza.activity.data.download.entity.DownloadingInfo
import jp.co.talvaza.activity.data.error.entity.AppError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import token.TokenRepository
import token.TokenRepositoryImpl

/**
 * The download of one book that PdfDownloadWorker runs: with the stored login token (a refreshed
 * one when the worker tries again after a failure) the book's file is streamed into the app's
 * files, and each DownloadingInfo reports the progress. The book's download row is marked
 * IN_PROGRESS at the first one.
 */
class DownloadBookFile(
    tokenRepository: TokenRepositoryImpl,
    downloadRepository: DownloadRepositoryImpl,
) {
    private val tokenRepository: TokenRepository = tokenRepository
    private val downloadRepository: DownloadRepository = downloadRepository

    operator fun invoke(book: Book, isExpiredToken: Boolean): Flow<DownloadingInfo> = flow {
        // A refresh happens only when the caller flags the token as expired. Otherwise a missing
        // stored token fails the flow with an authentication error before any download begins.
        val token = if (isExpiredToken) {
            tokenRepository.refreshToken()
        } else {
            tokenRepository.fetch() ?: throw AppError.ApiException.AuthenticationFailedException(null)
        }
        // This flag is local to one collection, so the IN_PROGRESS write runs once per run and
        // completes before the first progress value reaches the collector.
        var isProgressSaved = false
        downloadRepository.observeDownloadState(token, book).collect { info ->
            if (!isProgressSaved) {
                downloadRepository.saveFile(info.id, info.filePath, Download.DownloadState.IN_PROGRESS)
                isProgressSaved = true
            }
            emit(info)
        }
    }
}
