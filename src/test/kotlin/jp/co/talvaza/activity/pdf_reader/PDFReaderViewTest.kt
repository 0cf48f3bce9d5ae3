/*
 * Tests PDFReaderView on its own, wired by hand to a renderer and a page provider on a three-page
 * test PDF and laid out at 200 by 300. A listener records each page it reports in pages, along
 * with the page count. The tests then drive the curl view with touch events and the brightness
 * setter and check the fast-flip cover, the page counter and the overlay.
 */
package jp.co.talvaza.activity.pdf_reader

import android.app.Application
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.ContextThemeWrapper
import android.view.MotionEvent
import android.view.View
import app.pdf.PdfRendererProvider
import java.io.File
import java.time.Duration
import jp.co.talvaza.activity.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.pdf.ShadowPdfRenderer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowPdfRenderer::class, ShadowPdfRenderer.ShadowPage::class])
class PDFReaderViewTest {
    private val pages = mutableListOf<Int>()
    /**
     * Stays at -1 until onPageCountReady reports the count.
     */
    private var pageCount = -1

    /** The reader view set up on a 3-page PDF the way the reader's binding sets it up, [asked] the page asked for before. */
    private fun readerView(asked: Int? = null): PDFReaderView {
        // The view is inflated with the app's theme.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val file = TestPdf.write(File(context.filesDir, "reader.pdf"), null, null, null)
        val view = PDFReaderView(context, null)
        // Set before the renderer, as a page asked for ahead of the source.
        asked?.let { view.setPage(it) }
        val renderer = PdfRendererProvider(file.path).getRenderer()
        view.renderer = renderer
        view.pageProvider = PdfPageProvider(context, renderer)
        view.binding.curlView.setPageProvider(view.pageProvider)
        view.binding.curlView.setCurrentIndex(view.initialIndex)
        view.binding.curlView.setLongPressPageCounter(view.longPressPageCounter)
        view.binding.curlView.setFastCover(view.fastCover)
        view.setListener(object : PDFReaderView.PageListener {
            override fun onPageChanged(page: Int) {
                pages += page
            }

            override fun onLoaded() {}
            override fun onFlipped() {}
            override fun onPageCountReady(pageCount: Int) {
                this@PDFReaderViewTest.pageCount = pageCount
            }
        })
        // The exact 200 × 300 measure and layout give the touch coordinates below a fixed meaning:
        // x 20 is near the left edge and 190 near the right.
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 200, 300)
        return view
    }

    @Test
    fun longPressAndDragFlipsFastToThePageTheCounterShows() {
        val view = readerView()
        assertEquals(3, pageCount)
        val curl = view.binding.curlView
        val start = SystemClock.uptimeMillis()
        curl.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 20f, 150f, 0))
        // Holding the finger down for a second lets the long press fire and show the fast cover.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, view.binding.fastCover.visibility)
        // Right to left: dragging right over the whole width runs to the last page.
        curl.dispatchTouchEvent(MotionEvent.obtain(start, start + 1100, MotionEvent.ACTION_MOVE, 190f, 150f, 0))
        assertEquals("3/3", view.binding.pageCounter.text.toString())
        // The release hides the cover and settles on 0-based page 2, which the listener also
        // receives.
        curl.dispatchTouchEvent(MotionEvent.obtain(start, start + 1200, MotionEvent.ACTION_UP, 190f, 150f, 0))
        assertEquals(View.INVISIBLE, view.binding.fastCover.visibility)
        assertEquals(2, view.getCurrentPage())
        assertEquals(2, pages.last())
    }

    /** A report of the page shown before any was asked for would reach the server before the reader's check of the page read on another device. */
    @Test
    fun theFirstPageShownIsToldWhenTheSourceComesOnlyIfItWasAskedFor() {
        readerView()
        assertEquals(emptyList<Int>(), pages)
        // With page 1 asked for, the view reports page 1 once the source is set, and nothing else.
        readerView(asked = 1)
        assertEquals(listOf(1), pages)
    }

    @Test
    fun brightnessDimsThePageButNeverBelowAQuarter() {
        val view = readerView()
        // Brightness 0 gives the overlay an alpha of 192 out of 255, so about a quarter of the
        // page still shows through; brightness 1 gives alpha 0.
        view.setBrightness(0f)
        assertEquals(192, Color.alpha((view.binding.overlay.background as ColorDrawable).color))
        view.setBrightness(1f)
        assertEquals(0, Color.alpha((view.binding.overlay.background as ColorDrawable).color))
    }
}
