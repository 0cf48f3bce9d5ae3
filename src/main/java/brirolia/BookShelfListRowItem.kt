/*
 * A Groupie item for one shelf in the row layout; the shelf's id becomes the item id, so Groupie
 * can match the same shelf across list updates. bind looks up its views and sets the click
 * listener again on every bind, so a recycled row always reports the shelf it now shows.
 */
package brirolia

import android.view.View
import android.widget.TextView
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.book_shelf.entity.BookShelf
import jp.co.talvaza.activity.ui.book_shelves.model.BookShelfListUiModel

/**
 * One shelf row of the book shelves list (the layout of the builds that are not the PDF build): the
 * shelf's name and count; "view all" opens the shelf.
 */
class BookShelfListRowItem(
    private val uiModel: BookShelfListUiModel,
    private val listener: Listener
) : Item<GroupieViewHolder>(uiModel.bookShelf.id.toLong()) {

    /** Takes a tap on a row's book or its "view all". */
    interface Listener {
        fun onBookClicked(book: BookShelf)
    }

    override fun getLayout() = R.layout.view_book_shelf_list_row

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val root = viewHolder.root
        // The non-null assertions throw if the layout lacks any of these ids.
        root.findViewById<TextView>(R.id.book_shelf_name)!!.text = uiModel.bookShelfName
        root.findViewById<TextView>(R.id.book_shelf_count)!!.text = uiModel.numberOfBooksAsText
        root.findViewById<View>(R.id.viewAllButton)!!.setOnClickListener { listener.onBookClicked(uiModel.bookShelf) }
    }
}
