/*
 * Declares what the page list and select-cover screen reads and calls. It joins the toolbar
 * listener's two flags, the page item listener's taps and the book from BookDelegate, and adds
 * one-shot Event streams for a picked cover page and for closing. Implementations supply every
 * action; the interface itself only adds two default getters.
 */
package jp.co.talvaza.activity.ui.pdf_page_list

import androidx.lifecycle.LiveData
import app.pdf2.Event
import app.pdfreader.directions.BookDelegate
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper

/**
 * The page list / select cover screen's view model: the book, the "bookmarked only" and "select
 * cover" toggles of the toolbar, the page taps, and the cover choices.
 */
interface PDFPageListViewModel : BookDelegate, PDFPageListToolbarView.PDFPageListToolbarListener, pageitems.PdfPageItem.PdfPageListener {
    /** "Bookmarked only" is on (toggled by [onSelectAll]). */
    override val pageCountText: LiveData<Boolean>

    /** The select-cover panel is shown (toggled by [onDeleteClick]). */
    override val titleText: LiveData<Boolean>

    /** A page picked in the cover panel's thumbnails. */
    val pageList: LiveData<Event<Int>>

    /** The screen is to close. */
    val currentPage: LiveData<Event<Unit>>
    val thumbnails: LiveData<Event<Unit>>

    /**
     * Returns the same LiveData object as pageCountText, not a copy, so observers of either name
     * see every change; isSelectingCover does the same for titleText.
     */
    fun isBookmarkOnly(): LiveData<Boolean> = pageCountText

    fun isSelectingCover(): LiveData<Boolean> = titleText

    override fun onSelectAll()
    override fun onDeleteClick()
    override fun onBackClick()
    override fun postThumbnailSelected(page: Int)
    override fun onLongClick(page: Int)
    fun galleryCoverSelected(context: FragmentContextWrapper, uri: String)
    fun onSelectSavedImageCoverClicked(imagePath: String)
    fun onSelectCoverThumbnailClicked(page: Int)
    fun onSelectDefaultCoverClicked()
    fun onSelectDarkBlueCoverClicked()
    fun onSelectBook(bookId: String)
}
