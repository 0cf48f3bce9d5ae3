/*
 * Rebuilds the whole shelf list from the current values of three source LiveData objects and
 * writes it into a MediatorLiveData, each time it is invoked with an ignored argument. The list
 * always starts with an "all" shelf and a "recently read" shelf, followed by one entry per user
 * shelf in source order.
 */
package app.ui.shelf

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.ext.createLocaleConfiguredContext
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.book.entity.BookWithDownload
import jp.co.talvaza.activity.data.book_shelf.entity.BookShelf
import jp.co.talvaza.activity.data.book_shelf.entity.BookShelfWithBooks
import jp.co.talvaza.activity.ui.book_shelves.model.BookShelfListUiModel
import jp.co.talvaza.activity.ui.my_books.model.BookUiModel

class ShelfListCombiner(
    private val resultLiveData: MediatorLiveData<List<BookShelfListUiModel>>,
    private val booksLiveData: LiveData<List<BookWithDownload>>,
    private val recentLiveData: LiveData<List<BookWithDownload>>,
    private val shelvesLiveData: LiveData<List<BookShelfWithBooks>>,
    private val application: Application?
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val result = resultLiveData.value
        val books = booksLiveData.value
        val recent = recentLiveData.value
        val shelves = shelvesLiveData.value
        // Nothing is published until all four values are non-null, including the result's own
        // value, so resultLiveData needs a non-null starting value.
        if (result != null && books != null && recent != null && shelves != null) {
            // The "all" shelf and its count use only books that pass both flags, while recent and
            // shelf books are not filtered. For example, 5 books of which 3 pass give an "all"
            // count of 3.
            val newBooks = books.filter {
                it.book.isAllowExtension && it.book.isAndroidFile
            }
            // The cast needs a non-null application, and the shelf labels come from this
            // locale-configured context.
            val context = (application as Context).createLocaleConfiguredContext()
            val allItems = newBooks.map {
                BookUiModel(it, 0.0F)
            }
            val recentItems = recent.map {
                BookUiModel(it, 0.0F)
            }
            val shelfList = mutableListOf<BookShelfListUiModel>().also {
                it.add(
                    BookShelfListUiModel(
                        BookShelf.createBookShelfForAll(
                            context.getString(R.string.book_shelf_list_all),
                            newBooks.size
                        ), allItems, newBooks.size
                    )
                )
                it.add(
                    BookShelfListUiModel(
                        BookShelf.createBookShelfForRecentlyRead(
                            context.getString(R.string.book_shelf_list_recently),
                            recent.size
                        ), recentItems, recent.size
                    )
                )
            }.apply {
                addAll(shelves.map { item ->
                    val bookItems = item.books.map { books ->
                        BookUiModel(books, 0.0F)
                    }
                    BookShelfListUiModel(item.bookShelf, bookItems, item.books.size)
                })
            }
            // This is setValue, so invoke must run on the main thread.
            resultLiveData.value = shelfList
        }
    }
}
