/*
 * Every cover option shares CoverChoiceItem.bind. The row clears and fills its picture, sets its
 * label, is selected when book.getCover() matches it, and sends a tap to the matching
 * PDFPageListViewModel call. Row ids keep the options apart: page rows use their index,
 * BookActions, BookmarkActions and BookmarkItems use the fixed ids -1, -2 and -3, and saved files
 * use their path's hash.
 */
package pageitems

import android.graphics.BitmapFactory
import android.widget.ImageView
import android.widget.TextView
import app.cover.BookCoverLoader
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import java.io.File
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.book.entity.BookCover
import jp.co.talvaza.activity.data.book.entity.BookWithDownload
import jp.co.talvaza.activity.ui.pdf_page_list.PDFPageListViewModel

/**
 * The choices of the select-cover panel (item_pdf_cover_choice): a picture and a label each; the
 * one the book's cover is now is marked.
 */
abstract class CoverChoiceItem(id: Long) : Item<GroupieViewHolder>(id) {
    override fun getLayout() = R.layout.item_pdf_cover_choice

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val view = viewHolder.itemView
        val image = view.requireViewById<ImageView>(R.id.cover_choice_image)
        // Cleared first so a recycled row never shows the previous option's picture while the new
        // one loads. It also stays empty when bindImage sets nothing, as for a page with no
        // downloaded file.
        image.setImageDrawable(null)
        bindImage(image)
        view.requireViewById<TextView>(R.id.cover_choice_label).text = label(view.context)
        // Read at bind time, so a changed cover shows its mark once the rows are bound again.
        view.isSelected = isChosen()
        view.setOnClickListener { choose() }
    }

    abstract fun bindImage(image: ImageView)
    /**
     * Empty unless overridden; CoverFileItem keeps this default, so saved pictures show no label.
     */
    open fun label(context: android.content.Context): CharSequence = ""
    abstract fun isChosen(): Boolean
    abstract fun choose()
}

/** A page of the book as its cover. */
class CoverPageItem(private val index: Int, private val book: BookWithDownload, private val viewModel: PDFPageListViewModel) :
    CoverChoiceItem(index.toLong()) {
    override fun bindImage(image: ImageView) = bindPageThumbnail(image, book, index)
    /**
     * Shown 1-based: index 0 reads "1".
     */
    override fun label(context: android.content.Context) = (index + 1).toString()
    /**
     * Needs both a thumbnail cover and the same page: a thumbnail cover of page 3 marks only the
     * row with index 3.
     */
    override fun isChosen() = book.getCover().type == BookCover.Type.THUMBNAIL && book.getCover().page == index
    override fun choose() = viewModel.onSelectCoverThumbnailClicked(index)
}

/** The book's own (front) cover. */
class BookActions(private val book: BookWithDownload, private val viewModel: PDFPageListViewModel) : CoverChoiceItem(-1) {
    override fun bindImage(image: ImageView) = BookCoverLoader.loadBookCover(image, book.thumbImage(), book.amazonImageUrl, "", book, false)
    override fun label(context: android.content.Context) = context.getString(R.string.tools3_cover_default)
    override fun isChosen() = book.getCover().type == BookCover.Type.FRONT
    override fun choose() = viewModel.onSelectDefaultCoverClicked()
}

/** The plain navy blue cover. */
class BookmarkActions(private val book: BookWithDownload, private val viewModel: PDFPageListViewModel) : CoverChoiceItem(-2) {
    override fun bindImage(image: ImageView) = image.setImageResource(R.drawable.tools3_cover_navy)
    override fun label(context: android.content.Context) = context.getString(R.string.tools3_cover_navy)
    override fun isChosen() = book.getCover().type == BookCover.Type.NAVY_BLUE
    override fun choose() = viewModel.onSelectDarkBlueCoverClicked()
}

/** A picture chosen before, kept in the book's covers folder. */
class CoverFileItem(private val file: File, private val book: BookWithDownload, private val viewModel: PDFPageListViewModel) :
    CoverChoiceItem(file.path.hashCode().toLong()) {
    /**
     * decodeFile runs on the binding thread and returns null for an unreadable file, which leaves
     * the picture empty.
     */
    override fun bindImage(image: ImageView) = image.setImageBitmap(BitmapFactory.decodeFile(file.path))
    /**
     * Matched by absolute path, the same form choose passes on, so picking a file marks its own
     * row.
     */
    override fun isChosen() = book.getCover().type == BookCover.Type.GALLERY && book.getCover().galleryPath == file.absolutePath
    override fun choose() = viewModel.onSelectSavedImageCoverClicked(file.absolutePath)
}

/** Choose a new picture (the screen opens the picker). */
class BookmarkItems(private val book: BookWithDownload, private val viewModel: PDFPageListViewModel) : CoverChoiceItem(-3) {
    override fun bindImage(image: ImageView) = image.setImageResource(android.R.drawable.ic_menu_gallery)
    override fun label(context: android.content.Context) = context.getString(R.string.tools3_cover_gallery)
    /**
     * Never marked, whatever the current cover is.
     */
    override fun isChosen() = false
    override fun choose() = viewModel.onSelectBook(book.id)
}
