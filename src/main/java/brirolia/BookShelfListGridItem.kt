package brirolia

import jp.co.talvaza.activity.data.book_shelf.entity.BookShelf
import jp.co.talvaza.activity.ui.book_shelves.model.BookShelfListUiModel

/**
 * One shelf cell of the book shelves grid: the shelf, the listener a tap on it goes to, and how many
 * of its books the cell shows ([maxBookNum]).
 */
data class BookShelfListGridItem(
    val uiModel: BookShelfListUiModel,
    val listener: BookShelfClickListener,
    val maxBookNum: Int
) {
    /** The shelf's id, which the list's diff matches items by. */
    @JvmField
    val id: Int = uiModel.bookShelf.id

    interface BookShelfClickListener {
        fun onBookShelfSelected(bookShelf: BookShelf)
    }
}
