/*
 * Binds the PDF page list layout's toolbar, cover selector and thumbnail list to a
 * PDFPageListViewModel held in mPresenter. Pending work is tracked as bits in m_dirtyFlags.
 * onFieldChange sets 1, 2 and 4 when the getBook, isSelectingCover and isBookmarkOnly LiveData
 * registered under ids 0, 1 and 2 change; setPresenter sets 8 and invalidateAll sets 16.
 * executeBindings takes and clears the bits, re-registers and reads only the affected LiveData,
 * then updates the listeners, the book, which of cover selector and thumbnail list is visible, and
 * the thumbnail page items.
 */
package app.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import util.isTablet
import androidx.lifecycle.LiveData
import app.pdf.PdfRendererProvider
import adapters.ViewBindingAdapters
import pageitems.PdfPageItem
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.book.entity.BookWithDownload
import jp.co.talvaza.activity.ui.pdf_page_list.PDFPageListToolbarView
import jp.co.talvaza.activity.ui.pdf_page_list.PDFPageListViewModel
import jp.co.talvaza.activity.ui.pdf_page_list.PDFSelectCoverView
import jp.co.talvaza.activity.ui.pdf_page_list.PDFThumbnailListView

/**
 * The array comes from mapBindings: index 0 is the root ConstraintLayout, 1 the toolbar, 2 the
 * thumbnail list and 3 the cover selector, so the casts depend on that order.
 */
class PdfPageListBinding2 private constructor(
    f: androidx.databinding.DataBindingComponent?,
    view: View,
    os: Array<Any?>,
) : PdfPageListBinding(
    f,
    view,
    os[1] as PDFPageListToolbarView,
    os[3] as PDFSelectCoverView,
    os[2] as PDFThumbnailListView
) {
    /**
     * Starts at -1 so every bit is set until init's invalidateAll narrows it to 16.
     */
    private var m_dirtyFlags: Long = -1L

    init {
        (os[0] as ConstraintLayout).setTag(null)
        this.toolbarView.setTag(null)
        this.selectCoverView.setTag(null)
        this.thumbnailListView.setTag(null)
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * Maps four views from the root into the array that the primary constructor indexes.
     */
    constructor(f: androidx.databinding.DataBindingComponent?, rootView: View) : this(
        f,
        rootView,
        ViewDataBinding.mapBindings(f, rootView, 4, null, null)
    )

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return m_dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            m_dirtyFlags = 16L
        }
        requestRebind()
    }

    /**
     * i is the id passed to updateLiveDataRegistration in executeBindings. Only whole-value
     * changes (i1 == 0) set a bit and return true, which asks for a rebind.
     */
    override fun onFieldChange(i: Int, o: Any?, i1: Int): Boolean {
        return when (i) {
            0 -> {
                val v = o as LiveData<*>?
                if (i1 == 0) {
                    synchronized(this) {
                        m_dirtyFlags = m_dirtyFlags or 1L
                    }
                    true
                } else {
                    false
                }
            }
            1 -> {
                val v = o as LiveData<*>?
                if (i1 == 0) {
                    synchronized(this) {
                        m_dirtyFlags = m_dirtyFlags or 2L
                    }
                    true
                } else {
                    false
                }
            }
            2 -> {
                val v = o as LiveData<*>?
                if (i1 == 0) {
                    synchronized(this) {
                        m_dirtyFlags = m_dirtyFlags or 4L
                    }
                    true
                } else {
                    false
                }
            }
            else -> false
        }
    }

    // The layout's one variable: the view model (BR.viewModel), as setPresenter.
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != androidx.databinding.library.baseAdapters.BR.viewModel) return false
        setPresenter(variable as PDFPageListViewModel?)
        return true
    }

    /**
     * Bit 8 is in every mask executeBindings checks, so a new presenter refreshes all views.
     */
    override fun setPresenter(presenter: PDFPageListViewModel?) {
        this.mPresenter = presenter
        synchronized(this) {
            m_dirtyFlags = m_dirtyFlags or 8L
        }
        notifyPropertyChanged(22)
        requestRebind()
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        // Flags are read and cleared under the lock, so a change arriving mid-pass sets a fresh
        // bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = m_dirtyFlags
            m_dirtyFlags = 0L
        }
        val pdfPageListViewModel = mPresenter
        var bookWithDownload: BookWithDownload? = null
        var z: Boolean? = null
        var z2 = false
        val currentItemPositionLiveData: LiveData<Boolean>?
        val bookWithDownloadLiveData: LiveData<BookWithDownload>?
        val isShowBookMarkLiveData: LiveData<Boolean>?
        if ((dirtyFlags and 31L) != 0L) {
            // 29 is 16|8|4|1, so the book and the isBookmarkOnly LiveData are re-fetched on
            // invalidation, on a new presenter, or on a change to either of them. A change to
            // isSelectingCover alone (flags 2) gives 2 and 29 = 0 and skips them.
            if ((dirtyFlags and 29L) != 0L) {
                bookWithDownloadLiveData = pdfPageListViewModel?.getBook()
                currentItemPositionLiveData = pdfPageListViewModel?.isBookmarkOnly()
            } else {
                currentItemPositionLiveData = null
                bookWithDownloadLiveData = null
            }
            // 26 is 16|8|2, covering isSelectingCover.
            if ((dirtyFlags and 26L) != 0L) {
                isShowBookMarkLiveData = pdfPageListViewModel?.isSelectingCover()
            } else {
                isShowBookMarkLiveData = null
            }
        } else {
            currentItemPositionLiveData = null
            bookWithDownloadLiveData = null
            isShowBookMarkLiveData = null
        }
        if ((dirtyFlags and 29L) != 0L) {
            updateLiveDataRegistration(0, bookWithDownloadLiveData)
            updateLiveDataRegistration(2, currentItemPositionLiveData)
            if (bookWithDownloadLiveData != null) {
                bookWithDownload = bookWithDownloadLiveData.value
            }
            if (currentItemPositionLiveData != null) {
                z = currentItemPositionLiveData.value
            }
        } else {
            z = null
        }
        if ((dirtyFlags and 26L) != 0L) {
            updateLiveDataRegistration(1, isShowBookMarkLiveData)
            // safeUnbox maps a null value to false, so without a presenter or value the thumbnail
            // list shows and the cover selector hides.
            z2 = ViewDataBinding.safeUnbox((if (isShowBookMarkLiveData != null) isShowBookMarkLiveData.value else null))
        }
        // 24 is 16|8: listeners change only with the presenter or a full invalidation.
        if ((dirtyFlags and 24L) != 0L) {
            this.toolbarView.setListener(pdfPageListViewModel)
            this.selectCoverView.viewModel = pdfPageListViewModel
            this.thumbnailListView.listener = pdfPageListViewModel
        }
        // 25 is 16|8|1, so an isBookmarkOnly change alone leaves the cover selector's book as it
        // is.
        if ((dirtyFlags and 25L) != 0L) {
            this.selectCoverView.setBook(bookWithDownload)
        }
        if ((dirtyFlags and 26L) != 0L) {
            ViewBindingAdapters.setVisible(this.selectCoverView, z2)
            ViewBindingAdapters.setVisible(this.thumbnailListView, !z2)
        }
        if ((dirtyFlags and 29L) != 0L) {
            val pDFThumbnailListView = thumbnailListView
            val bookWithDownload2 = bookWithDownload
            val downloadedFilePath: String? = bookWithDownload2?.downloadedFilePath
            val isRestrictedBookLiveData: Boolean? = z
            // The page list is rebuilt only when the book, its downloaded file path and the
            // bookmark-only flag are all present; otherwise the adapter keeps its current items.
            if (bookWithDownload2 != null && downloadedFilePath != null && isRestrictedBookLiveData != null) {
                val listener = pDFThumbnailListView.listener
                // With a non-null presenter, the listener was assigned in the 24 block, either
                // earlier in this pass or in a previous one.
                if (listener == null) {
                    throw RuntimeException("listner is null")
                }
                val pdfRendererProvider = PdfRendererProvider(downloadedFilePath).renderer
                val bookWithDownload3: BookWithDownload = bookWithDownload2
                val listenerHL = listener
                val pdfRendererPC: Int = pdfRendererProvider.pageCount
                // Only the page count was needed; closing the renderer also closes the file it read.
                pdfRendererProvider.close()
                // All pages are kept when the flag is false, and only bookmarked ones when it is
                // true. For example, 10 pages with bookmarks on 2 and 5 and the flag true give
                // items for pages 2 and 5.
                val unbookmarked: List<PdfPageItem> = (0 until pdfRendererPC)
                    .filter {
                        !isRestrictedBookLiveData || bookWithDownload3.isBookMarked(it)
                    }.map {
                        PdfPageItem(it, bookWithDownload3, listenerHL)
                    }
                val isEmpty = unbookmarked.isEmpty()
                val binding = pDFThumbnailListView.binding
                val isNo_bookmarkedPages = isEmpty
                // With no items, the recycler is hidden and an icon and title are shown in its
                // place.
                if (isNo_bookmarkedPages) {
                    binding.recyclerView.visibility = View.INVISIBLE
                    binding.iconView.visibility = View.VISIBLE
                    binding.titleView.visibility = View.VISIBLE
                    // On tablets the icon is sized 320 dp and the title's top and bottom margins
                    // 40 dp, converted by density: at 2.0 that is 640 px and 80 px. Reassigning
                    // layoutParams applies the change.
                    if (isTablet) {
                        binding.iconView.layoutParams.let {
                            it as ConstraintLayout.LayoutParams
                            it.width =
                                (320f * pDFThumbnailListView.resources.displayMetrics.density).toInt()
                            it.height =
                                (320f * pDFThumbnailListView.resources.displayMetrics.density).toInt()
                            binding.iconView.layoutParams = it
                        }
                        binding.titleView.layoutParams.let {
                            it as ConstraintLayout.LayoutParams
                            it.topMargin =
                                (40f * pDFThumbnailListView.resources.displayMetrics.density).toInt()
                            it.bottomMargin =
                                (40f * pDFThumbnailListView.resources.displayMetrics.density).toInt()
                            binding.titleView.layoutParams = it
                        }
                    }

                } else {
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.iconView.visibility = View.INVISIBLE
                    binding.titleView.visibility = View.INVISIBLE
                }
                // The list is passed even when empty, so earlier items are replaced.
                pDFThumbnailListView.adapter.update(unbookmarked)
            }
        }
    }
}
