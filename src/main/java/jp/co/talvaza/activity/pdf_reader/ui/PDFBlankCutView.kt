/*
 * Shows a PDF page centred in the view under a movable crop frame and reports the crop to a
 * listener as page fractions plus a zoom percent. loadPdf renders the page at 70% of the view
 * width, derives the page offsets and the per-edge crop limits, then either detects the content
 * with cropToContent or applies the given fractions. Crop changes go through the clamped move*Edge
 * methods or a direct reset. updateLayout then redraws the overlay and repositions the handles and
 * lines, and notifyListener turns the pixels back into fractions. The handles' touch listeners get
 * this view and share its crop and drag fields.
 */
package jp.co.talvaza.activity.pdf_reader.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import app.pdf.binding.ViewPdfBlankCutBinding
import app.pdf.key.PdfPageKey
import app.imaging.CropRectDetector
import app.indicator.BlankCutDispatcher
import app.indicator.BlankCutTouchListener
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.pdf_reader.PdfPageProvider
import app.pdf.PdfRendererProvider

class PDFBlankCutView(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet, 0) {
    /**
     * Inflated with attachToRoot true, so the child views exist before any of the lazy lookups
     * below first runs.
     */
    val binding: ViewPdfBlankCutBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_pdf_blank_cut,
            this,
            true
        )
    private val viewPdf: ImageView by lazy { findViewById(R.id.view_pdf) }
    private val viewPointLT: ImageView by lazy { findViewById(R.id.view_point_lt) }
    private val viewPointL: ImageView by lazy { findViewById(R.id.view_point_l) }
    private val viewPointLB: ImageView by lazy { findViewById(R.id.view_point_lb) }
    private val viewPointT: ImageView by lazy { findViewById(R.id.view_point_t) }
    private val viewPointB: ImageView by lazy { findViewById(R.id.view_point_b) }
    private val viewPointRT: ImageView by lazy { findViewById(R.id.view_point_rt) }
    private val viewPointR: ImageView by lazy { findViewById(R.id.view_point_r) }
    private val viewPointRB: ImageView by lazy { findViewById(R.id.view_point_rb) }
    private val viewLineT: ImageView by lazy { findViewById(R.id.view_line_t) }
    private val viewLineB: ImageView by lazy { findViewById(R.id.view_line_b) }
    private val viewLineL: ImageView by lazy { findViewById(R.id.view_line_l) }
    private val viewLineR: ImageView by lazy { findViewById(R.id.view_line_r) }
    var pageWidth = 0      // rendered page width in px
    var pageHeight = 0     // rendered page height in px
    var viewWidth = 0      // view width in px
    var viewHeight = 0     // view height in px
    var pageLeft = 0      // pixel offset: left margin of the page
    var pageTop = 0       // pixel offset: top margin of the page
    var cropLeft = 0      // pixel offset: left crop boundary
    /**
     * Measured inward from the view's right edge, not from its left, so a frame with no cut has
     * cropRight == pageLeft.
     */
    var cropRight = 0     // pixel offset: right crop boundary
    var cropTop = 0       // pixel offset: top crop boundary
    /**
     * Measured upward from the bottom of the overlay area (pageHeight + 2 * pageTop tall), so a
     * frame with no cut has cropBottom == pageTop.
     */
    var cropBottom = 0    // pixel offset: bottom crop boundary
    /**
     * The furthest any edge may move inside the page, as set by loadPdf; cropRangeY limits the top
     * and bottom edges.
     */
    var cropRangeX = 0    // max crop range along the x-axis
    var cropRangeY = 0    // max crop range along the y-axis
    /**
     * Set true by cropToContent and false by scaleCrop and resetCrop, then passed through to the
     * listener.
     */
    @JvmField var autoCrop = false
    /**
     * Half the width of the top-left handle, recomputed on every updateLayout, so that each handle
     * is centred on its crop line.
     */
    var handleHalfSize = 0
    /**
     * Scratch holder that is reused for whichever view's params were cast last; it carries no
     * lasting state between calls.
     */
    lateinit var marginParams: ViewGroup.MarginLayoutParams
    var pageRenderer: PdfPageProvider? = null
    /**
     * Stays null until loadPdf succeeds, and notifyListener, cropToContent, scaleCrop and
     * resetCrop all return early while it is null.
     */
    var pdfBitmap: Bitmap? = null
    var spareA: Int = 0
    var spareB: Int = 0
    var spareC: Int = 0
    var spareD: Int = 0
    private var listener: CropListener? = null

    fun interface CropListener {
        fun onCropChanged(
            autoCrop: Boolean,
            cropLeft: Float,
            cropRight: Float,
            cropTop: Float,
            cropBottom: Float,
            zoomPercent: Int
        )
    }

    fun setListener(l: CropListener?) {
        listener = l
    }

    /**
     * Snaps tiny and negative fractions to 0 and caps them at 1: 0.005 gives 0, -0.1 gives 0, 0.3
     * stays 0.3, and 1.2 gives 1.
     */
    fun clamp(v: Float): Float = if (v < 0.01f) 0f else minOf(1f, v)

    /**
     * Each fraction is the cut on that side divided by the bitmap size. With pageLeft 150, width
     * 700 and cropRight 220, the right fraction is 70/700 = 0.1.
     */
    fun notifyListener() {
        val bmp = pdfBitmap ?: return
        listener?.onCropChanged(
            autoCrop,
            clamp((cropLeft - pageLeft).toFloat() / bmp.width),
            clamp((cropRight - pageLeft).toFloat() / bmp.width),
            clamp((cropTop  - pageTop).toFloat()  / bmp.height),
            clamp((cropBottom - pageTop).toFloat()  / bmp.height),
            // Zoom in percent: full page width + height relative to what remains after cropping.
            (pageWidth + pageHeight) * 100 /
                (pageWidth + pageLeft * 2 - cropLeft - cropRight +
                 pageHeight + pageTop  * 2 - cropTop  - cropBottom)
        )
    }

    /**
     * Reads the view's current width and height, so before layout they are 0 and every size
     * derived below starts from 0.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun loadPdf(
        pdf: PdfPageKey,
        autoCrop: Boolean,
        cropLeft: Float,
        cropRight: Float,
        cropTop: Float,
        cropBottom: Float
    ) {
        val filePath = pdf.filePath ?: return
        val pdfRenderer = PdfRendererProvider(filePath).getRenderer()
        pageRenderer = PdfPageProvider(context, pdfRenderer)
        viewWidth = width
        viewHeight = height
        // A 1000 px wide view gives a 700 px page; the page height then comes from the rendered
        // bitmap.
        pageWidth = (viewWidth * 0.7).toInt()
        val bitmap = pageRenderer!!.renderPage(pdf.page, pageWidth)
        pageHeight = bitmap.height
        // For a 700x1000 page, cropRangeY = 20400 / 112 = 182 and cropRangeX = 15300 / 109 = 140
        // in integer division.
        cropRangeY = ((pageWidth + pageHeight) * 12) / 112
        cropRangeX = ((pageWidth + pageHeight) * 9) / 109
        pdfBitmap = bitmap
        viewPdf.background = BitmapDrawable(resources, bitmap)
        // Width and height are set on the params object and then assigned back, and that
        // assignment makes the image view lay out again at the bitmap's size.
        marginParams = viewPdf.layoutParams as ViewGroup.MarginLayoutParams
        viewPdf.layoutParams.height = bitmap.height
        viewPdf.layoutParams.width = bitmap.width
        viewPdf.layoutParams = marginParams
        // The indices 0 to 3 repeat across the two listener classes, so each handle is identified
        // by its class and index together.
        viewPointLT.setOnTouchListener(BlankCutTouchListener(this, 0))
        viewPointL.setOnTouchListener(BlankCutDispatcher(0, this))
        viewPointLB.setOnTouchListener(BlankCutTouchListener(this, 1))
        viewPointT.setOnTouchListener(BlankCutDispatcher(1, this))
        viewPointB.setOnTouchListener(BlankCutTouchListener(this, 2))
        viewPointRT.setOnTouchListener(BlankCutDispatcher(2, this))
        viewPointR.setOnTouchListener(BlankCutTouchListener(this, 3))
        viewPointRB.setOnTouchListener(BlankCutDispatcher(3, this))
        marginParams = binding.layoutView.layoutParams as ViewGroup.MarginLayoutParams
        // Centres the page. A 1000 px view with a 700 px page gives pageLeft 150. pageTop is
        // worked out the same way inside the space left over by layoutView's vertical margins.
        pageLeft = (viewWidth - pageWidth) / 2
        pageTop = (viewHeight - marginParams.topMargin - marginParams.bottomMargin - pageHeight) / 2
        this.autoCrop = autoCrop
        if (autoCrop) {
            cropToContent()
        } else {
            // Fractions become view pixels measured from the matching side. A 0.1 right fraction
            // on a 700 px bitmap with pageLeft 150 gives cropRight 220, an inset from the right.
            this.cropRight = (pageLeft + cropRight * bitmap.width).toInt()
            this.cropLeft = (pageLeft + cropLeft * bitmap.width).toInt()
            val extraV = if (cropBottom != 0f) pageHeight - bitmap.height else 0
            this.cropTop = (pageTop + cropTop * bitmap.height).toInt()
            this.cropBottom = (pageTop + cropBottom * bitmap.height + extraV).toInt()
            updateLayout()
            notifyListener()
        }
    }

    // ---------------- Overlay + layout ----------------

    fun cropToContent() {
        val bitmap = pdfBitmap ?: return
        cropLeft = pageLeft
        cropRight = pageLeft
        cropTop = pageTop
        cropBottom = pageTop
        // The detected rectangle is used in bitmap pixels: left and top are the insets directly,
        // while right and bottom are turned into insets from the far sides.
        val detected = CropRectDetector.findContentRect(bitmap)
        moveLeftEdge(detected.left)
        // A negative delta widens the right inset: with pageWidth 700 and detected.right 650,
        // cropRight grows by 50.
        moveRightEdge(-pageWidth + detected.right)
        moveTopEdge(detected.top)
        moveBottomEdge(-(bitmap.height - detected.bottom))
        autoCrop = true
        updateLayout()
        notifyListener()
    }

    /**
     * Rebuilds everything visual from the crop and page fields, so it must run after any change to
     * them and before the listener is told.
     */
    fun updateLayout() {
        marginParams = viewPdf.layoutParams as ViewGroup.MarginLayoutParams
        marginParams.rightMargin = pageLeft
        marginParams.leftMargin = pageLeft
        marginParams.bottomMargin = pageTop
        marginParams.topMargin = pageTop
        viewPdf.layoutParams = marginParams

        // When the sizes are not yet positive, the 1080 and 1920 fallbacks keep createBitmap from
        // receiving a zero size.
        val imageX = viewWidth.takeIf { it > 0 } ?: 1080
        val imageY = (pageHeight + pageTop * 2).takeIf { it > 0 } ?: 1920
        val bmp = Bitmap.createBitmap(imageX, imageY, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        val paint = Paint().apply { color = OVERLAY_COLOR }
        val wf = imageX.toFloat(); val hf = imageY.toFloat()
        // left / right / top / bottom crop overlays
        canvas.drawRect(RectF(0f, 0f, cropLeft.toFloat(), hf), paint)
        // The side strips run the full height, so the top and bottom strips only span between them
        // and no corner is painted twice.
        canvas.drawRect(RectF((imageX - cropRight).toFloat(), 0f, wf, hf), paint)
        canvas.drawRect(RectF(cropLeft.toFloat(), 0f, (imageX - cropRight).toFloat(), cropTop.toFloat()), paint)
        canvas.drawRect(RectF(cropLeft.toFloat(), (imageY - cropBottom).toFloat(), (imageX - cropRight).toFloat(), hf), paint)
        // margin overlay rings
        paint.color = MARGIN_COLOR
        // The margin colour is drawn after the crop overlay, so outside the page it covers the
        // overlay, and the overlay stays visible only on the cut parts of the page.
        canvas.drawRect(RectF(0f, 0f, pageLeft.toFloat(), hf), paint)
        canvas.drawRect(RectF((imageX - pageLeft).toFloat(), 0f, wf, hf), paint)
        canvas.drawRect(RectF(pageLeft.toFloat(), 0f, (imageX - pageLeft).toFloat(), pageTop.toFloat()), paint)
        canvas.drawRect(RectF(pageLeft.toFloat(), (imageY - pageTop).toFloat(), (imageX - pageLeft).toFloat(), hf), paint)

        binding.backImg.background = BitmapDrawable(resources, bmp)

        handleHalfSize = viewPointLT.layoutParams.width / 2

        viewPointLT.apply {
            marginParams = layoutParams as ViewGroup.MarginLayoutParams
            marginParams.leftMargin = cropLeft - handleHalfSize
            marginParams.topMargin = cropTop - handleHalfSize
            layoutParams = marginParams
        }
        viewPointL.apply {
            marginParams = layoutParams as ViewGroup.MarginLayoutParams
            marginParams.leftMargin = cropLeft - handleHalfSize
            // This is the midpoint between cropTop and the bottom crop line. With pageTop 100,
            // pageHeight 1000 and both cuts at 150, it is (200 + 1000) / 2 = 600.
            marginParams.topMargin = ((pageTop * 2 + pageHeight + cropTop - cropBottom) / 2) - handleHalfSize
            layoutParams = marginParams
        }
        viewPointLB.apply {
            marginParams = layoutParams as ViewGroup.MarginLayoutParams
            marginParams.leftMargin = cropLeft - handleHalfSize
            marginParams.bottomMargin = cropBottom - handleHalfSize
            layoutParams = marginParams
        }
        viewPointT.apply {
            marginParams = layoutParams as ViewGroup.MarginLayoutParams
            marginParams.topMargin = cropTop - handleHalfSize
            // This is the midpoint between cropLeft and the right crop line, which sits at
            // viewWidth - cropRight when viewWidth equals pageWidth + 2 * pageLeft.
            marginParams.leftMargin = ((pageLeft * 2 + pageWidth + cropLeft - cropRight) / 2) - handleHalfSize
            layoutParams = marginParams
        }
        viewPointB.apply {
            marginParams = layoutParams as ViewGroup.MarginLayoutParams
            marginParams.bottomMargin = cropBottom - handleHalfSize
            marginParams.leftMargin = ((pageLeft * 2 + pageWidth + cropLeft - cropRight) / 2) - handleHalfSize
            layoutParams = marginParams
        }
        viewPointRT.apply {
            marginParams = layoutParams as ViewGroup.MarginLayoutParams
            marginParams.rightMargin = cropRight - handleHalfSize
            marginParams.topMargin = cropTop - handleHalfSize
            layoutParams = marginParams
        }
        viewPointR.apply {
            marginParams = layoutParams as ViewGroup.MarginLayoutParams
            marginParams.rightMargin = cropRight - handleHalfSize
            marginParams.topMargin = ((pageTop * 2 + pageHeight + cropTop - cropBottom) / 2) - handleHalfSize
            layoutParams = marginParams
        }
        viewPointRB.apply {
            marginParams = layoutParams as ViewGroup.MarginLayoutParams
            marginParams.rightMargin = cropRight - handleHalfSize
            marginParams.bottomMargin = cropBottom - handleHalfSize
            layoutParams = marginParams
        }
        // Lines sit exactly on the crop values, while handles are shifted by handleHalfSize to
        // centre them.
        viewLineT.apply {
            marginParams = layoutParams as ViewGroup.MarginLayoutParams
            marginParams.topMargin = cropTop
            layoutParams = marginParams
        }
        viewLineB.apply {
            marginParams = layoutParams as ViewGroup.MarginLayoutParams
            marginParams.bottomMargin = cropBottom
            layoutParams = marginParams
        }
        viewLineL.apply {
            marginParams = layoutParams as ViewGroup.MarginLayoutParams
            marginParams.leftMargin = cropLeft
            layoutParams = marginParams
        }
        viewLineR.apply {
            marginParams = layoutParams as ViewGroup.MarginLayoutParams
            marginParams.rightMargin = cropRight
            layoutParams = marginParams
        }
    }

    // ---------------- Edge movement (clamped) ----------------

    fun moveBottomEdge(delta: Int) {
        // For every edge, a positive delta moves the edge right or down on screen. A move that
        // would leave the page is dropped entirely, while an overshoot past the range snaps to the
        // limit. With pageTop 100, cropRangeY 182 and cropBottom 120, delta 50 does nothing, and
        // delta -200 gives d = -162 and cropBottom 282.
        val (lo, hi) = pageTop to (pageTop + cropRangeY)
        var d = delta
        when {
            cropBottom - d < lo -> d = 0
            cropBottom - d > hi -> d = cropBottom - hi
        }
        cropBottom -= d
    }

    /**
     * A positive delta moves the top edge down into the page, and a move above pageTop is ignored
     * rather than clamped.
     */
    fun moveTopEdge(delta: Int) {
        var d = delta
        when {
            cropTop + d < pageTop -> d = 0
            cropTop + d > pageTop + cropRangeY -> d = pageTop + cropRangeY - cropTop
        }
        cropTop += d
    }

    /**
     * Mirrors moveTopEdge along x, using cropRangeX as the limit.
     */
    fun moveLeftEdge(delta: Int) {
        var d = delta
        when {
            cropLeft + d < pageLeft -> d = 0
            cropLeft + d > pageLeft + cropRangeX -> d = pageLeft + cropRangeX - cropLeft
        }
        cropLeft += d
    }

    /**
     * Because cropRight is an inset from the right, a positive delta shrinks it, which moves the
     * edge right toward the page's edge.
     */
    fun moveRightEdge(delta: Int) {
        var d = delta
        when {
            cropRight - d < pageLeft -> d = 0
            cropRight - d > pageLeft + cropRangeX -> d = cropRight - pageLeft - cropRangeX
        }
        cropRight -= d
    }

    // The page, handle and line lookups above (by lazy { findViewById(...) }) name no view type,
    // which the compiler cannot infer through the delegate: they run on an ImageView lookup.
    private fun lazy(find: ImageViewLookup.() -> ImageView): Lazy<ImageView> = kotlin.lazy { ImageViewLookup().find() }

    /**
     * The !! makes the first access of a missing id throw instead of yielding null.
     */
    inner class ImageViewLookup {
        fun findViewById(id: Int): ImageView = this@PDFBlankCutView.findViewById<ImageView>(id)!!
    }

    // The drag in progress, read and written by the handles' touch listeners (BlankCutTouchListener,
    // BlankCutDispatcher): the pointer followed and where it went down, in view pixels.
    @JvmField var pointerId = 0
    /**
     * Public fields so that the listener classes can update them directly during a drag.
     */
    @JvmField var startX = 0
    @JvmField var startY = 0
    @JvmField var currentX = 0

    /** Scale up (a positive [step] in pixels) or down: every edge of the crop frame moves in or out by it. */
    fun scaleCrop(step: Int) {
        // A positive step raises all four insets, cutting more of the page and raising the
        // reported zoom. Each edge is clamped on its own, so edges already at their limits stay
        // put.
        if (pdfBitmap == null) return
        moveLeftEdge(step)
        moveRightEdge(-step)
        moveTopEdge(step)
        moveBottomEdge(-step)
        autoCrop = false
        updateLayout()
        notifyListener()
    }

    /** Reset: the crop frame back on the page's edges (no cut). */
    fun resetCrop() {
        if (pdfBitmap == null) return
        // All four values equal the page offsets because the right and bottom values are insets
        // measured from the far sides.
        cropLeft = pageLeft
        cropRight = pageLeft
        cropTop = pageTop
        cropBottom = pageTop
        autoCrop = false
        updateLayout()
        notifyListener()
    }

    /**
     * marginColor and MARGIN_COLOR parse the same string. updateLayout uses OVERLAY_COLOR for the
     * cut parts of the page and MARGIN_COLOR for the area outside it.
     */
    companion object {
        /** The colour of the page's surrounding ring (read by the handles' touch listeners). */
        @JvmField
        val marginColor: Int = Color.parseColor("#FFAAAAAA")

        val OVERLAY_COLOR: Int = Color.parseColor("#64AAAAAA")
        val MARGIN_COLOR: Int = Color.parseColor("#FFAAAAAA")
    }
}
