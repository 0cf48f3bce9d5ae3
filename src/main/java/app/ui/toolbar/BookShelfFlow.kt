/*
 * Presents a flow of BookShelfWithBooks as a flow of BookShelf: each collect collects the upstream
 * through a BookShelfEmitter that forwards only the shelf.
 */
package app.ui.toolbar

import jp.co.talvaza.activity.data.book_shelf.entity.BookShelf
import jp.co.talvaza.activity.data.book_shelf.entity.BookShelfWithBooks
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BookShelfFlow(private val upstream: Flow<BookShelfWithBooks>) : Flow<BookShelf> {

    override suspend fun collect(collector: FlowCollector<BookShelf>) {
        upstream.collect(BookShelfEmitter(collector))
    }
}
