/*
 * Cancels everything on the view model's shelf repository, handing any Throwable to a_2.a.e
 * instead of rethrowing.
 */
package app.mybooks

import bj.a_2

suspend fun clearPdfDownload(viewModel: MyBooksViewModel) {
    try {
        viewModel.getShelfRepository().cancelAll()
    } catch (e: Throwable) {
        a_2.a.e(e)
    }
}
