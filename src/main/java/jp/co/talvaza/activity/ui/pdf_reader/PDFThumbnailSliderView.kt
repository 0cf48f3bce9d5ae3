/*
 * Shows a PDF's pages as a horizontal strip of thumbnails and scrolls the strip to each page a
 * view model emits. setUp must run before setBook. It stores the lifecycle owner first, because
 * observing the view model's page LiveData needs it, and then hooks up PageScrollHandler. setBook
 * builds one PDFThumbnailItem per page and forwards thumbnail clicks to listener.
 */
package jp.co.talvaza.activity.ui.pdf_reader

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.ViewPdfThumbnailSliderBinding
import app.decoration.SpacingItemDecoration
import app.pdf.PdfRendererProvider
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder as GroupViewHolder
import thumbnail.PDFThumbnailItem
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.book.entity.BookWithDownload

class PDFThumbnailSliderView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    private companion object {
        const val DEFAULT_INDEX = 0;
    }

    /**
     * Read once when the view is built, in pixels; SliderLayoutManager uses it as the extra layout
     * space on each side.
     */
    private val screenWidth: Int = context.resources.displayMetrics.run {
        this.widthPixels
    }

    private val binding: ViewPdfThumbnailSliderBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_pdf_thumbnail_slider, this, true)

    private val adapter = GroupAdapter<GroupViewHolder>()

    /**
     * Must be declared after screenWidth, since SliderLayoutManager reads that field through the
     * view.
     */
    private val layoutManager = SliderLayoutManager(this).apply {
        orientation = LinearLayoutManager.HORIZONTAL
    }

    private class SliderLayoutManager(private val sliderView: PDFThumbnailSliderView) :
        LinearLayoutManager(sliderView.context) {

        // Keeps one screen width of extra thumbnails laid out on both sides
        override fun calculateExtraLayoutSpace(
            state: RecyclerView.State,
            extraLayoutSpace: IntArray
        ) {
            extraLayoutSpace.apply {
                set(0, sliderView.screenWidth)
                set(1, get(0))
            }
        }
    }

    /**
     * Null until setBook first gets a downloaded path. Later calls reuse this list instead of
     * opening the file again.
     */
    private var cachedItems: ArrayList<PDFThumbnailItem>? = null


    private var lifecycleOwner: LifecycleOwner? = null
    private var viewModel: SliderViewModel? = null

    /**
     * Read at click time by each item's listener, so it can be set before or after setBook.
     */
    var listener: PDFThumbnailItem.Listener? = null

    /**
     * Left unchanged when setBook returns early on a null book or a null path.
     */
    var currentBook: BookWithDownload? = null


    /**
     * The LiveData carries page indexes to scroll to; a null value is ignored.
     */
    interface SliderViewModel {
        fun getLifecycleOwner(): LiveData<Int>
    }


    private fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        this.lifecycleOwner = lifecycleOwner
        binding.lifecycleOwner = lifecycleOwner
    }

    private fun setViewModel(viewModel: SliderViewModel?) {
        this.viewModel = viewModel
        // lifecycleOwner!! throws if no owner was set, which is why setUp sets it first.
        viewModel?.let { vm ->
            vm.getLifecycleOwner().observe(lifecycleOwner!!, PageScrollHandler()::invoke)
        }
    }

    fun setUp(viewModel: PDFReaderViewModel, lifecycleOwner: LifecycleOwner?) {
        setLifecycleOwner(lifecycleOwner)
        setViewModel(viewModel)
    }


    /**
     * Wires the RecyclerView only when the view is inflated from XML.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.run {
            recyclerView.run {
                addItemDecoration(SpacingItemDecoration(this@PDFThumbnailSliderView.context, 4, 0, 4, 0))
                setLayoutManager(this@PDFThumbnailSliderView.layoutManager)
                adapter = this@PDFThumbnailSliderView.adapter
            }
        }
    }

    fun setBook(book: BookWithDownload?) {
        // Both throw IllegalArgumentException if setUp was never called.
        requireNotNull(viewModel) { "setUp method not called" }
        requireNotNull(lifecycleOwner) { "setUp method not called" }
        val path = book?.downloadedFilePath ?: return
        adapter.run {
            cachedItems.let { items ->
                if (null != items)
                    updateAsync(items)
                else
                    PdfRendererProvider(path).run { renderer.pageCount.also { close() } }.let { pageCount ->
                        (0 until pageCount).map<Int, PDFThumbnailItem> { index ->
                            PDFThumbnailItem(
                                index,
                                book,
                                viewModel!!,
                                lifecycleOwner!!,
                                object : PDFThumbnailItem.Listener {
                                    override fun onPDFPageClicked(page: Int) {
                                        listener?.onPDFPageClicked(page)
                                    }
                                }
                            )
                        }.let { newItems ->
                            updateAsync(newItems)
                            // Cached only after the first build, so the PDF is opened at most
                            // once.
                            cachedItems = newItems as ArrayList<PDFThumbnailItem>
                        }
                    }
            }
            layoutManager.run {
                // Applied on every call, so each book sets the direction from its own setting.
                reverseLayout = book.getSetting().isReverseLayout()
            }
        }
        currentBook = book
    }

    // Scrolls so that the given page's thumbnail sits in the middle of the strip
    private inner class PageScrollHandler : (Int?) -> Unit {

        override fun invoke(page: Int?) {
            page ?: return

            val viewWidth = binding.run { recyclerView.width }
            // Uses the first laid-out child as the thumbnail width, or 0 if none is laid out yet.
            val ivWidth = binding.run { recyclerView.getChildAt(DEFAULT_INDEX)?.width ?: 0 }

            // For example, with a 1080 px strip and 200 px thumbnails, the offset is 540 - 100 =
            // 440, which centres the page. With no child laid out, the offset is 540.
            val centerPos = viewWidth / 2 - ivWidth / 2
            layoutManager.run {

                scrollToPositionWithOffset(
                    page,
                    centerPos
                )
            }
        }
    }

}
