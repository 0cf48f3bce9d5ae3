/*
 * An abstract view model with no state or logic of its own: a subclass supplies the stores, the
 * navigators, both refresh schedulers and the download canceler, and handles the clicks of a book
 * row.
 */
package app.ui.searchresult

import androidx.lifecycle.LiveData
import app.download2.CancelUseCase
import app.factory.CountRepository
import app.factory.MenuRepository
import app.factory.SortRepository
import androidx.lifecycle.ViewModel
import app.sync.ProgressTracker
import app.sync.RefreshScheduler
import app.usecase.BackgroundSettingUseCase
import app.usecase.BookRepository
import jp.co.talvaza.activity.data.book.entity.BookWithDownload

/**
 * The base of the search results view model: the My books stores, schedulers and book actions it
 * holds (as the My books list view model holds them), under the names the search view model gives
 * them; its book list is the searched books.
 */
abstract class BookListViewModel : ViewModel() {
    abstract val downloadCanceler: CancelUseCase
    abstract val searchedBooks: LiveData<List<BookWithDownload>>
    abstract val bookRepository: BookRepository
    abstract val detailNavigator: MenuRepository
    abstract val viewerNavigator: CountRepository
    abstract val bookUseCase: BackgroundSettingUseCase
    abstract val shelfNavigator: SortRepository
    /**
     * booksRefresher starts the full refresh; newBooksRefresher only the books added since the
     * last sync.
     */
    abstract val booksRefresher: ProgressTracker
    abstract val newBooksRefresher: RefreshScheduler

    /** Opens the book when its download is complete; false when it is not. */
    abstract fun openDownloadedBook(book: BookWithDownload): Boolean
    /**
     * Boolean results let a row's listener report whether it consumed the click or long click.
     */
    abstract fun onBookClick(book: BookWithDownload): Boolean
    abstract fun onBookLongClick(book: BookWithDownload): Boolean
    abstract fun onDownloadClick(book: BookWithDownload)
    abstract fun onCancelDownloadClick(book: BookWithDownload)
}
