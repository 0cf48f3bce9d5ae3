/*
 * Turns a flow of bookshelves into a flow of their book lists. Collecting BooksFlow collects the
 * upstream through a private collector, which sends each shelf's books downstream, so nothing runs
 * until collect is called.
 */
package app.ui.searchresult

import jp.co.talvaza.activity.data.book.entity.BookWithDownload
import jp.co.talvaza.activity.data.book_shelf.entity.BookShelfWithBooks
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooksFlow(private val upstream: Flow<BookShelfWithBooks>) : Flow<List<BookWithDownload>> {
    override suspend fun collect(collector: FlowCollector<List<BookWithDownload>>) {
        upstream.collect(BooksFlowCollector(collector))
    }

    private class BooksFlowCollector (private val collector: FlowCollector<List<BookWithDownload>>)
            : FlowCollector<BookShelfWithBooks> {
        override suspend fun emit(value: BookShelfWithBooks) {
            return collector.emit(value.books)
        }
    }
}
