/*
 * Reads the remote book count on the IO dispatcher, treating null as zero; a positive count queues
 * new-books work, otherwise refresh work is queued.
 */
package app.mybooks

import app.mybooks.MyBooksViewModel as AbstractMyBooksViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun refreshData(
    viewModel: AbstractMyBooksViewModel
) {
    if (
        withContext(Dispatchers.IO) {
            viewModel.bookRepository.remote.countBooks() ?: 0
        } > 0
    ) {
        viewModel.themeRepository.enqueueNewBooksWork()
    } else {
        viewModel.downloadRepository.enqueueRefreshWork()
    }
}
