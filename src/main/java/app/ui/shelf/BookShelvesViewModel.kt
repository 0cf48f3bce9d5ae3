/*
 * Declares the shelf screen's state and actions, and uses default members to adapt them to the
 * list listener and to a second set of names. bookShelves, navigateToMyBooksEvent and openUrlEvent
 * read the same LiveData as shelves and the two getters, and each listener call is routed to a
 * click handler. An implementer supplies only the abstract members; everything else follows from
 * them.
 */
package app.ui.shelf

import androidx.lifecycle.LiveData
import app.pdf2.Event
import jp.co.talvaza.activity.data.book_shelf.entity.BookShelf
import jp.co.talvaza.activity.ui.book_shelves.model.BookShelfListUiModel

/**
 * The book shelves screen's view model: the shelf list ("All", "Recently read", then the user's
 * shelves), the premium flag, and the events that open My books or a web page.
 */
interface BookShelvesViewModel : BookShelfListListener {
    val premiumState: LiveData<Boolean>

    val shelves: LiveData<List<BookShelfListUiModel>>

    fun getNavigationEvent(): LiveData<Event<Unit>>

    fun getUrlEvent(): LiveData<Event<String>>

    fun newBookshelfClicked()

    fun onGridViewAllClicked(bookShelf: BookShelf)

    fun onRowViewAllClicked(bookShelf: BookShelf)

    val bookShelves: LiveData<List<BookShelfListUiModel>>
        get() = shelves

    val navigateToMyBooksEvent: LiveData<Event<Unit>>
        get() = getNavigationEvent()

    val openUrlEvent: LiveData<Event<String>>
        get() = getUrlEvent()

    /** The no-list panel's button: the shelf page for premium users, else the premium page. */
    override fun onNoListButtonClick() = newBookshelfClicked()

    /**
     * Returns the same premium LiveData, so both names always see one value.
     */
    override fun getVipState(): LiveData<Boolean> = premiumState

    /** A grid cell: that shelf becomes the current one and My books opens on it. */
    override fun onBookShelfSelected(bookShelf: BookShelf) = onGridViewAllClicked(bookShelf)

    /** A row's book or "view all": the same for the row layout. */
    override fun onBookClicked(book: BookShelf) = onRowViewAllClicked(book)
}
