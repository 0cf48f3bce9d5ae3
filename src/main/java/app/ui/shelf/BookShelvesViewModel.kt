package app.ui.shelf

import androidx.lifecycle.LiveData
import app.pdf2.Event
import jp.co.talvaza.activity.data.book_shelf.entity.BookShelf
import jp.co.talvaza.activity.ui.book_shelves.model.BookShelfListUiModel

/**
 * The book shelves screen's view model: the shelf list ("All", "Recently read", then the user's
 * shelves), the premium flag, and the events that open My books or a web page.
 */
interface BookShelvesViewModel {
    val premiumState: LiveData<Boolean>

    val shelves: LiveData<List<BookShelfListUiModel>>

    fun getNavigationEvent(): LiveData<Event<Unit>>

    fun getUrlEvent(): LiveData<Event<String>>

    fun newBookshelfClicked()

    fun onGridViewAllClicked(bookShelf: BookShelf)

    fun onRowViewAllClicked(bookShelf: BookShelf)
}
