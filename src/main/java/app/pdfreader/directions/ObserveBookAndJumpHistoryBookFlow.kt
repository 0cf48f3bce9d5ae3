/*
 * Pipes every book that the delegate's bookRepository emits for bookId into this collector;
 * emitAll suspends until that stream completes.
 */
package app.pdfreader.directions

import jp.co.talvaza.activity.data.book.entity.BookWithDownload
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend fun FlowCollector<BookWithDownload>.ObserveBookAndJumpHistoryBookFlow(
    bookId: String, bookJumpHistoryDelegateImpl: BookJumpHistoryDelegateImpl
) {
    emitAll(bookJumpHistoryDelegateImpl.bookRepository.observeBook(bookId))
}
