/*
 * Shows a PDF's pages, saved cover images, and book and bookmark actions in one grid inside a
 * scroll view. init sets up a grid of 3 columns, or 5 on tablets, and registers the scroll
 * listener. setBook counts the PDF's pages, lists the book's covers folder newest first, and
 * passes all items to the adapter in one update. viewModel must be set before setBook receives a
 * book that has a downloaded file.
 */
package jp.co.talvaza.activity.ui.pdf_page_list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import util.isTablet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PageListBinding
import app.decoration.SpacingItemDecoration
import com.xwray.groupie.GroupAdapter as GroupBookmarkAdapter
import com.xwray.groupie.GroupieViewHolder as ItemViewHolder
import pageitems.BookActions
import pageitems.BookmarkActions
import pageitems.BookmarkItems
import pageitems.CoverFileItem
import pageitems.CoverPageItem
import app.pdf.PdfRendererProvider
import app.pagelist.ScrollChangeListener
import java.io.File
import java.util.Arrays
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.book.entity.BookWithDownload

class PDFSelectCoverView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {


    @JvmField val binding = DataBindingUtil.inflate<PageListBinding>(
        LayoutInflater.from(context),
        R.layout.view_pdf_select_cover,
        this,
        true
    )

    val SPAN_COUNT = 3
    val SPAN_COUNT_TABLET = 5

    /**
     * Display height in pixels, read once at construction and used as the extra layout space above
     * and below the visible rows.
     */
    private val screenHeight = context.resources.displayMetrics.heightPixels

    private val adapter = GroupBookmarkAdapter<ItemViewHolder>()

    var viewModel: PDFPageListViewModel? = null

    var textAreaHeight: Int = 0

    var recyclerViewScrollingEnabled: Boolean = false

    init {
        val spanCount = if (isTablet) SPAN_COUNT_TABLET else SPAN_COUNT
        val layout = object : GridLayoutManager(context, spanCount) {
            // Lay out one extra screen height before and after the visible area
            override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
                extraLayoutSpace[0] = screenHeight
                extraLayoutSpace[1] = screenHeight
            }
        }

        binding.recyclerView.apply {
            adapter = this@PDFSelectCoverView.adapter
            addItemDecoration(SpacingItemDecoration(context))
            layoutManager = layout
        }

        // Registers a ScrollChangeListener, built with this view, on the outer scroll view.
        binding.scrollView.setOnScrollViewListener(ScrollChangeListener(this))
    }

    class NewestFirstComparator : Comparator<File> {
        override fun compare(first: File, second: File): Int {
            // The arguments are swapped so that larger lastModified values come first: with first
            // at 200 and second at 100, compareValues(100, 200) is negative, so first sorts ahead
            // of second.
            return compareValues(second.lastModified(),first.lastModified())
        }

    }

    /**
     * Returns without changing the grid when the download or its file path is null.
     */
    fun setBook(download: BookWithDownload?) {
        if (download == null) {
            return
        }

        val filename = download.downloadedFilePath
        if(filename == null) {
            return
        }

        // Throws instead of returning when viewModel was never assigned, because every item below
        // is built with it.
        val viewModel = viewModel ?: throw RuntimeException("viewModel is null")
        val renderer = PdfRendererProvider(filename).renderer

        val bookmarkItems = BookmarkItems(download,viewModel)
        val bookActions = BookActions(download,viewModel)
        val bookmarkActions = BookmarkActions(download,viewModel)

        // Only the page count is used here: a 12-page PDF yields items for indexes 0 through 11.
        val pageItems = (0 until renderer.pageCount).map { index ->
            CoverPageItem(index,download,viewModel)
        }
        // Only the page count was needed; closing the renderer also closes the file it read.
        renderer.close()

        // For a book id of 42 this is <filesDir>/42/covers.
        val coversPath =(context.filesDir.toString()+File.separator+download.book.id+File.separator+"covers")
        val folder = File(coversPath)
        var ins: List<CoverFileItem> = listOf()
        if(folder.exists()){
            var inFiles = folder.listFiles()
            // listFiles returns null when the path is not a readable directory, and ins then stays
            // empty.
            if(inFiles != null){
                Arrays.sort(inFiles,NewestFirstComparator())
                ins = inFiles.map { CoverFileItem(it,download,viewModel) }
            }
        }

        // Pages first, then the two action items, the saved covers and the bookmark item last
        adapter.update(pageItems + (listOf(bookActions,bookmarkActions) + (ins + listOf(bookmarkItems))))

    }
}
