package jp.co.talvaza.activity.pdf_reader

import android.content.Context
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.pdf.PdfViewAttachListener
import app.pdf.binding.CurlBookBinding as ViewPdfReaderBinding
import fi.harism.curl.CurlView
import jp.co.talvaza.activity.R

/**
 * PDFリーダー。
 */
class PDFReaderView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    @JvmField val binding = DataBindingUtil.inflate<ViewPdfReaderBinding>(
        LayoutInflater.from(context),
        R.layout.view_pdf_reader,
        this,
        true
    )

    val pageInputView: TextView? = binding.pageCounter
    @JvmField val longPressPageCounter: TextView? = binding.pageCounter
    @JvmField val fastCover: TextView? = binding.fastCover
    @JvmField var pageProvider: PdfPageProvider? = null
    @JvmField var renderer: PdfRenderer? = null
    @JvmField var initialIndex: Int = 0

    @JvmField var listener: PageListener? = null
    private var pageInputWatcher: PageInputWatcher? = null
    /** A page was asked for (setPage) before the source existed. */
    private var pageAsked = false

    class PageInputWatcher(private val listener: PageListener?) : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            // Takes the text before "/", so "12/300" gives page 12 and index 11. Text with no "/"
            // falls back to "1", which gives index 0.
            val newPage = editable.toString().substringBefore("/", "1").toInt()
            listener?.onPageChanged(newPage - 1)
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    }

    /**
     * ページ変更リスナー。
     */
    interface PageListener {
        /**
         * ページ変更。
         * @param page 現在のページ
         */
        fun onPageChanged(page: Int)

        fun onLoaded()

        fun onFlipped()

        /**
         * PDFページ数が確定
         */
        fun onPageCountReady(pageCount: Int)
    }

    init {
        this.addOnAttachStateChangeListener(PdfViewAttachListener(this))
    }

    class CurlSizeChangedObserver(val curlView: CurlView) : CurlView.SizeChangedObserver {
        override fun onSizeChanged(width: Int, height: Int) {
            curlView.viewMode = CurlView.SHOW_ONE_PAGE
        }

    }

    fun setBrightness(value: Float) {
        binding.curlView.brightness = value
        // The float is taken as 0..1; 0.5 becomes 50 for the dimmer overlay.
        setBrightness((value * 100).toInt())
    }

    private fun setBrightness(brightness: Int) {
        // Maps 0..100 onto 25..100, so the page is never fully dark.
        val brightnessLevel = 0.75 * brightness + 25
        val value = ((brightnessLevel / 100.0f) * 0xFF).toInt()
        // Alpha is the inverse of brightness. At 100 the alpha is 0 and nothing is dimmed. At 0
        // the level is 25, which gives 63 and an alpha of 192.
        val alpha = 0xFF - value
        val color = Color.argb(alpha, 0, 0, 0)
        binding.overlay.setBackgroundColor(color)
    }

    fun getBrightness(): Float {
        return binding.curlView.brightness
    }

    fun getCurrentPage(): Int {
        return binding.curlView.getCurrentIndex()
    }

    /** Closes the document; the pages shown so far stay cached in the provider. */
    fun clearReader() {
        renderer?.close()
        renderer = null
        pageProvider = null
    }

    fun setDirection(direction: Int) {
        binding.curlView.setDirection(direction)
    }

    private fun getTotalPage(): Int {
        return pageProvider?.renderer?.pageCount ?: 0
    }

    fun setListener(listener: PageListener?) {
        this.listener = listener
        val source = pageProvider
        // Without a source, only the text watcher is attached, and no page count is reported.
        if (source != null) {
            source.setListener(object : PdfPageProvider.PageChangeListener {
                override fun onPageChanged(newPage: Int) {
                    // The provider reports an offset from the shown index, so an offset of 1 at
                    // index 4 reports page 5.
                    val page = binding.curlView.getCurrentIndex() + newPage
                    listener?.onPageChanged(page)
                }

                override fun onPageRequested() {
                    listener?.onFlipped()
                }
            })
            // The page count is 0 when no renderer is loaded yet.
            listener?.onPageCountReady(getTotalPage())
            // A page asked for before the source existed is told too, so the reader knows its page
            // before the first turn. The first page shown before any was asked for is not: its
            // progress report would reach the server before the reader's check of the page read
            // on another device (loadPage), and overwrite that page.
            if (pageAsked) listener?.onPageChanged(binding.curlView.getCurrentIndex())
        }
        // The watcher of an earlier listener is replaced, so each page is reported once.
        pageInputView?.removeTextChangedListener(pageInputWatcher)
        pageInputWatcher = PageInputWatcher(listener)
        pageInputView?.addTextChangedListener(pageInputWatcher)
    }

    fun setPage(p: Int) {
        // A page requested before a source exists is kept in initialIndex, and listeners are not
        // told.
        if (pageProvider == null) {
            initialIndex = p
            pageAsked = true
        } else {
            binding.curlView.setCurrentIndex(p)
            listener?.onPageChanged(p)
        }
    }

    fun setShouldInvertColors(shouldInvertColors: Boolean?) {
        // A null value leaves the current inversion setting unchanged.
        if (shouldInvertColors == null) return
        binding.curlView.shouldInvertColors = shouldInvertColors
    }
}
