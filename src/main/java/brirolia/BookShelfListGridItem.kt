/*
 * Wraps a shelf for the grid and binds it into a data-binding layout: first the cell's own
 * variables, then the nested grid view's model, which carries the same listener and book limit. As
 * a data class, two items are equal only when model, listener and limit all match, while id
 * compares shelves alone.
 */
package brirolia

import app.databinding.BookShelfListBinding
import jp.co.talvaza.activity.data.book_shelf.entity.BookShelf
import jp.co.talvaza.activity.ui.book_shelves.model.BookShelfListGridUiModel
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

    /** Shows the shelf in a cell of the list; a tap on the cell selects the shelf. */
    fun bind(binding: BookShelfListBinding) {
        binding.setUiModel(uiModel)
        binding.setListener(listener)
        binding.bookShelfListGridView.bookShelfListGridUiModel = BookShelfListGridUiModel(uiModel, listener, maxBookNum)
        // Applies the variables now instead of on the next frame, so the cell is filled before it
        // is drawn.
        binding.executePendingBindings()
    }

    interface BookShelfClickListener {
        fun onBookShelfSelected(bookShelf: BookShelf)
    }
}
