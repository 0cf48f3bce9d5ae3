/*
 * Relays the delegate's jump history stream for one book id into this collector; emitAll returns
 * only after that stream completes.
 */
package app.pdfreader.directions

import jp.co.talvaza.activity.data.book.entity.JumpHistory
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend fun FlowCollector<JumpHistory>.ObserveBookAndJumpHistoryJumpFlow(
    bookId: String, bookJumpHistoryDelegateImpl: BookJumpHistoryDelegateImpl
) {
    emitAll(bookJumpHistoryDelegateImpl.jumpHistoryRepository.observeJumpHistory(bookId))
}
