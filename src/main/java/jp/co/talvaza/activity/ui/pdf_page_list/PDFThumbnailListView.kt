/*
 * Shows a grid of PDF page thumbnails with 3 columns, or 5 on tablets, and lays out one extra
 * screen height of rows above and below the visible area. Items are not added here: callers fill
 * the public adapter.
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
import app.databinding.RecyclerListBinding2
import app.decoration.SpacingItemDecoration
import com.xwray.groupie.GroupAdapter as GroupBookmarkAdapter
import com.xwray.groupie.GroupieViewHolder as ItemViewHolder
import pageitems.PdfPageItem
import jp.co.talvaza.activity.R

class PDFThumbnailListView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    val binding = DataBindingUtil.inflate<RecyclerListBinding2>(
        LayoutInflater.from(context),
        R.layout.view_pdf_thumbnail_list,
        this,
        true
    )

    private val SPAN_COUNT = 3
    private val SPAN_COUNT_TABLET = 5

    /**
     * Display height in pixels, read once at construction.
     */
    private val screenHeight = context.resources.displayMetrics.heightPixels

    /**
     * Public so that the owner can push page items into it; init attaches it to the RecyclerView.
     */
    val adapter = GroupBookmarkAdapter<ItemViewHolder>()

    var listener: PdfPageItem.PdfPageListener? = null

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
            adapter = this@PDFThumbnailListView.adapter
            addItemDecoration(SpacingItemDecoration(context))
            layoutManager = layout
        }
    }

}
