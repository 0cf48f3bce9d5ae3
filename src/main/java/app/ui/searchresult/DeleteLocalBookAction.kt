/*
 * Calls viewModel.bookmarkRepository with the book's id, and logs any Throwable through AppLogger
 * without rethrowing it.
 */
package app.ui.searchresult

import jp.co.talvaza.activity.data.book.entity.BookWithDownload
import logging.AppLogger

suspend fun deleteLocalBookAction(viewModel: SearchResultViewModel, download: BookWithDownload) {
    try {
        viewModel.bookmarkRepository(download.book.id)
    } catch (e: Throwable) {
        AppLogger.error(e)

    }
}
