package jp.co.talvaza.activity.pdf_reader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.pdf.PdfRenderer
import app.imaging.CropRectDetector
import app.pdf.UpdatePageCoroutine
import fi.harism.curl.CurlPage
import fi.harism.curl.CurlView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * ページプロバイダー。
 * Feeds the page-curl view with the pages of one PDF: each page the view asks for is drawn at the
 * view's size without its blank margins (cut by the book's rates, or found per page with auto
 * blank cut), inverted in black mode, and kept by index. Page turns and taps the view reports are
 * handed on to the listener.
 */
class PdfPageProvider(context: Context, @JvmField val renderer: PdfRenderer) : CurlView.PageProvider {

    /** 余白を自動でカットする */
    @JvmField
    var autoBlankCut: Boolean = false

    /** Share of the page width (left, right) or height (top, bottom) cut off that edge. */
    @JvmField
    var marginLRate: Float = 0f

    @JvmField
    var marginRRate: Float = 0f

    @JvmField
    var marginTRate: Float = 0f

    @JvmField
    var marginBRate: Float = 0f

    /** The pages drawn last, by index; past CACHE_SIZE the one used longest ago is dropped. */
    @JvmField
    val bitmapCache: MutableMap<Int, Bitmap> = object : LinkedHashMap<Int, Bitmap>(CACHE_SIZE + 1, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Int, Bitmap>?): Boolean = size > CACHE_SIZE
    }

    private var listener: PageChangeListener? = null

    /**
     * ページ変更リスナー。
     */
    interface PageChangeListener {
        /**
         * @param newPage offset from the shown page to the page the view turns to
         */
        fun onPageChanged(newPage: Int)

        /** The page was tapped without turning. */
        fun onPageRequested()
    }

    fun setListener(listener: PageChangeListener?) {
        this.listener = listener
    }

    override fun getPageCount(): Int = renderer.pageCount

    override fun updatePage(page: CurlPage, width: Int, height: Int, index: Int, invertColors: Boolean) {
        // The page is drawn off the calling thread, and the view gets it before this returns.
        runBlocking {
            @Suppress("UNCHECKED_CAST")
            withContext(
                Dispatchers.IO,
                UpdatePageCoroutine(this@PdfPageProvider, width, height, index, invertColors, null) as suspend CoroutineScope.() -> Unit
            )
        }
        page.setTexture(bitmapCache[index], CurlPage.SIDE_BOTH)
    }

    override fun onPageChanged(offset: Int) {
        listener?.onPageChanged(offset)
    }

    override fun onPageRequested() {
        listener?.onPageRequested()
    }

    /**
     * Draws page index on a white width x height bitmap: the part left after the margin cut,
     * scaled to fit and centred. With invertColors the whole bitmap is inverted (black mode).
     */
    fun createImage(width: Int, height: Int, index: Int, invertColors: Boolean): Bitmap {
        // Fractions of the page (left, top, right, bottom) that stay visible.
        val shown = (if (autoBlankCut) contentFraction(index) else null)
            ?: RectF(marginLRate, marginTRate, 1f - marginRRate, 1f - marginBRate)
        if (shown.width() <= 0f || shown.height() <= 0f) {
            shown.set(0f, 0f, 1f, 1f)
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        synchronized(renderer) {
            val page = renderer.openPage(index)
            try {
                val cut = RectF(shown.left * page.width, shown.top * page.height, shown.right * page.width, shown.bottom * page.height)
                val scale = min(width / cut.width(), height / cut.height())
                val left = (width - cut.width() * scale) / 2
                val top = (height - cut.height() * scale) / 2
                val matrix = Matrix()
                matrix.setTranslate(-cut.left, -cut.top)
                matrix.postScale(scale, scale)
                matrix.postTranslate(left, top)
                val clip = Rect(left.roundToInt(), top.roundToInt(), (left + cut.width() * scale).roundToInt(), (top + cut.height() * scale).roundToInt())
                page.render(bitmap, clip, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            } finally {
                page.close()
            }
        }
        if (invertColors) {
            invertColors(bitmap)
        }
        return bitmap
    }

    /**
     * Renders page index whole at the given width; the height follows the page's proportions.
     */
    fun renderPage(page: Int, width: Int): Bitmap {
        synchronized(renderer) {
            val pdfPage = renderer.openPage(page)
            try {
                val height = max(1, (width.toFloat() * pdfPage.height / pdfPage.width).roundToInt())
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                bitmap.eraseColor(Color.WHITE)
                val matrix = Matrix()
                matrix.setScale(width.toFloat() / pdfPage.width, height.toFloat() / pdfPage.height)
                pdfPage.render(bitmap, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                return bitmap
            } finally {
                pdfPage.close()
            }
        }
    }

    /** The content of page index as fractions of the page, or null when none is found. */
    private fun contentFraction(index: Int): RectF? {
        val preview = renderPage(index, DETECT_WIDTH)
        val content = CropRectDetector.findContentRect(preview)
        if (content.width() <= 0 || content.height() <= 0) {
            return null
        }
        return RectF(
            content.left.toFloat() / preview.width,
            content.top.toFloat() / preview.height,
            content.right.toFloat() / preview.width,
            content.bottom.toFloat() / preview.height
        )
    }

    companion object {
        private const val CACHE_SIZE = 5

        /** Width of the preview a page's content is looked for in. */
        private const val DETECT_WIDTH = 200

        /**
         * Inverts the colours of bitmap in place, keeping alpha: white paper turns black and black
         * print white.
         */
        @JvmStatic
        fun invertColors(bitmap: Bitmap) {
            val width = bitmap.width
            val height = bitmap.height
            val pixels = IntArray(width * height)
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
            for (i in pixels.indices) {
                pixels[i] = pixels[i] xor 0x00FFFFFF
            }
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        }
    }
}
