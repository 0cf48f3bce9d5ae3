/*
 * Rows of the page grid are keyed by page index. hasSameContentAs also compares that page's
 * bookmark in each row's book, so Groupie rebinds only rows whose mark changed. bindPageThumbnail
 * is shared with the cover choices.
 */
package pageitems

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import app.pdf2.PDFPage
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.book.entity.BookWithDownload

/** One page of the page list's grid: its thumbnail, number and bookmark mark; tap opens it, long press bookmarks it. */
class PdfPageItem(
    private val index: Int,
    private val book: BookWithDownload,
    private val listener: PdfPageListener,
) : Item<GroupieViewHolder>(index.toLong()) {

    interface PdfPageListener {
        /** A page tapped (0-based). */
        fun postThumbnailSelected(page: Int)

        /** A page long-pressed: its bookmark toggles. */
        fun onLongClick(page: Int)
    }

    override fun getLayout() = R.layout.item_pdf_page_list

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val view = viewHolder.itemView
        bindPageThumbnail(view.requireViewById(R.id.pdf_page_thumbnail), book, index)
        // 1-based for display: index 9 shows "10".
        view.requireViewById<TextView>(R.id.pdf_page_number).text = (index + 1).toString()
        // INVISIBLE rather than GONE keeps the mark's space, so rows look the same with or without
        // a bookmark.
        view.requireViewById<View>(R.id.pdf_page_bookmark).visibility = if (book.isBookMarked(index)) View.VISIBLE else View.INVISIBLE
        view.setOnClickListener { listener.postThumbnailSelected(index) }
        view.setOnLongClickListener {
            listener.onLongClick(index)
            // Returning true consumes the long press, so no tap is reported after it.
            true
        }
    }

    override fun isSameAs(other: Item<*>) = other is PdfPageItem && other.index == index

    override fun hasSameContentAs(other: Item<*>) =
        other is PdfPageItem && other.index == index && other.book.isBookMarked(index) == book.isBookMarked(index)
}

/** Draws page [index] of the book's PDF into [image] (Glide's PDFPage loader), inverted in black mode. */
fun bindPageThumbnail(image: ImageView, book: BookWithDownload, index: Int) {
    // Without a downloaded file the call returns early, and the view keeps whatever it showed.
    val path = book.downloadedFilePath ?: return
    // Glide.with(image) ties the load to the view's lifecycle, and into(image) replaces any
    // earlier load on that view.
    Glide.with(image).asBitmap().load(PDFPage(index, path, book.getSetting().shouldInvertColors())).into(image)
}
