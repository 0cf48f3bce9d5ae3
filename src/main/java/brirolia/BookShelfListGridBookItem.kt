/*
 * A Groupie item that lays out and fills one cover in a shelf block; bind sets the cover's start
 * margin, its alpha and, for a real book, its image. Margin and alpha are set on every bind,
 * including 0 and 1, so a recycled view keeps neither from the item it showed before.
 */
package brirolia

import android.view.ViewGroup
import android.widget.ImageView
import app.cover.BookCoverLoader
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.ui.my_books.model.BookCoverUiModel
import jp.co.talvaza.activity.ui.my_books.model.BookUiModel

/**
 * One cover of a shelf block in the book shelves grid; every cover but the first is pulled left by
 * [margin] (negative), so the covers overlap. [count] is how many covers the block shows.
 */
class BookShelfListGridBookItem(
    val uiModel: BookUiModel,
    private val count: Int,
    private val margin: Int
) : Item<GroupieViewHolder>() {

    override fun getLayout() = R.layout.item_book_shelf_list_grid_book

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val params = viewHolder.root.layoutParams as ViewGroup.MarginLayoutParams
        // With count 1 there is nothing to overlap, so no position gets a margin. With count 3 and
        // margin -20, positions 0, 1 and 2 get 0, -20 and -20.
        params.marginStart = if (position == 0 || count <= 1) 0 else margin
        viewHolder.root.layoutParams = params
        // The blank book of an empty shelf keeps the block's size but shows nothing.
        viewHolder.root.alpha = if (uiModel.isBlankBook) 0f else 1f
        // Each book shows its cover as My books' shelf cells do.
        if (!uiModel.isBlankBook) {
            BookCoverLoader.bindCover(viewHolder.root as ImageView, BookCoverUiModel(uiModel.book, false, true))
        }
    }
}
