/*
 * Passes the book to shelfUseCase.download, logging and swallowing any Throwable so nothing
 * propagates to the caller.
 */
package app.mybooks

import logging.AppLogger
import jp.co.talvaza.activity.data.book.entity.BookWithDownload

suspend fun MyBookDelegateImpl.cancelDownloadCoroutine(download: BookWithDownload) {
    try {
        shelfUseCase.download(download.book)
    } catch (e: Throwable) {
        AppLogger.logFailure(e)
    }
}
