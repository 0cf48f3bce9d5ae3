/*
 * Pipes the delegate repository's observeBook stream for bookId into this collector, suspending
 * until that stream completes.
 */
package app.pdfreader.directions

import jp.co.talvaza.activity.data.book.entity.BookWithDownload
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend fun FlowCollector<BookWithDownload>.ObserveBookFlow(bookId: String, bookDelegateImpl: BookDelegateImpl) {
    emitAll(bookDelegateImpl.bookRepository.observeBook(bookId))
}
