/*
 * Adapts a collector of BookShelf so it can take BookShelfWithBooks values, passing on each
 * value's bookShelf and dropping the rest.
 */
package app.ui.toolbar

import jp.co.talvaza.activity.data.book_shelf.entity.BookShelf
import jp.co.talvaza.activity.data.book_shelf.entity.BookShelfWithBooks
import kotlinx.coroutines.flow.FlowCollector

class BookShelfEmitter(private val collector: FlowCollector<BookShelf>) : FlowCollector<BookShelfWithBooks> {

    override suspend fun emit(value: BookShelfWithBooks) {
        collector.emit(value.bookShelf)
    }

}
