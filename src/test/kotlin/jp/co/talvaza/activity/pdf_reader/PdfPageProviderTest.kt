/*
 * Tests PdfPageProvider on a two-page PDF from TestPdf, opened through PdfRendererProvider.
 * createImage(width, height, page, invert) draws a page into a bitmap, inverting it when the last
 * argument is true. The rate fields marginLRate and autoBlankCut change what part of the page
 * fills that bitmap. The last test attaches the provider to a CurlView and drives it with
 * synthetic touches. It checks the cached page bitmaps, the current index and the order of the
 * listener's turn and tap callbacks.
 */
package jp.co.talvaza.activity.pdf_reader

import android.app.Application
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import app.pdf.PdfRendererProvider
import fi.harism.curl.CurlView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.pdf.ShadowPdfRenderer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowPdfRenderer::class, ShadowPdfRenderer.ShadowPage::class])
class PdfPageProviderTest {
    private val context = RuntimeEnvironment.getApplication()

    /** Page 0: its left half black. Page 1: a 40 pt black square in the middle. */
    private fun provider(): PdfPageProvider {
        val file = TestPdf.write(
            File(context.filesDir, "book.pdf"),
            floatArrayOf(0f, 0f, 100f, 300f),
            floatArrayOf(80f, 130f, 120f, 170f),
        )
        return PdfPageProvider(context, PdfRendererProvider(file.path).getRenderer())
    }

    @Test
    fun drawsThePagesAndInvertsThemInBlackMode() {
        val provider = provider()
        assertEquals(2, provider.pageCount)
        val white = provider.createImage(200, 300, 0, false)
        // (50, 150) lies inside page 0's black rectangle, which spans x 0..100. (150, 150) lies on
        // its white half.
        assertEquals(Color.BLACK, white.getPixel(50, 150))
        assertEquals(Color.WHITE, white.getPixel(150, 150))
        val black = provider.createImage(200, 300, 0, true)
        assertEquals(Color.WHITE, black.getPixel(50, 150))
        assertEquals(Color.BLACK, black.getPixel(150, 150))
    }

    @Test
    fun cutsTheMarginsByTheBookRates() {
        val provider = provider()
        // Without its left half, page 0 is its white right half, centred.
        provider.marginLRate = 0.5f
        // On a 200-wide image, x 60 would still fall in the black half of the uncut page (0..100).
        // Once the left half is cut, the same point shows white paper.
        assertEquals(Color.WHITE, provider.createImage(200, 300, 0, false).getPixel(60, 150))
    }

    @Test
    fun autoBlankCutZoomsToThePageContent() {
        val provider = provider()
        // Without the cut, (100, 80) is above the square, which spans y 130..170 on the 300-high
        // page. With autoBlankCut on, the image zooms in on the square, so the same point lands
        // inside it.
        assertEquals(Color.WHITE, provider.createImage(200, 300, 1, false).getPixel(100, 80))
        provider.autoBlankCut = true
        assertEquals(Color.BLACK, provider.createImage(200, 300, 1, false).getPixel(100, 80))
    }

    @Test
    fun feedsTheCurlViewAndHandsOnTurnsAndTaps() {
        val provider = provider()
        val events = mutableListOf<String>()
        provider.setListener(object : PdfPageProvider.PageChangeListener {
            override fun onPageChanged(newPage: Int) {
                events += "turn $newPage"
            }

            override fun onPageRequested() {
                events += "tap"
            }
        })
        // Laying the view out at the page's 200 x 300 size gives the provider a real size to draw
        // at. Only after that is bitmapCache[0] read.
        val view = CurlView(context)
        view.setPageProvider(provider)
        view.shouldInvertColors = true
        view.layout(0, 0, 200, 300)
        // shouldInvertColors is set before layout, so page 0's black half is cached already
        // inverted to white.
        assertEquals(Color.WHITE, provider.bitmapCache[0]!!.getPixel(50, 150))

        // Right to left (direction 0): a swipe to the right shows the next page.
        touch(view, 40f, 160f)
        assertEquals(1, view.currentIndex)
        // (100, 150) is the centre of page 1's square, white once inverted.
        assertEquals(Color.WHITE, provider.bitmapCache[1]!!.getPixel(100, 150))
        // Past the last page nothing turns; a tap in the middle asks for the controls.
        touch(view, 40f, 160f)
        touch(view, 100f, 100f)
        assertEquals(listOf("turn 1", "tap"), events)
        assertEquals(1, view.currentIndex)
    }

    /**
     * Sends DOWN, then a MOVE halfway between the two points, then UP, all at y 150 and spread
     * over 40 ms. When fromX equals toX the MOVE is skipped, so the gesture is a tap in place.
     */
    private fun touch(view: CurlView, fromX: Float, toX: Float) {
        val start = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, fromX, 150f, 0))
        if (fromX != toX) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 150f, 0))
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 40, MotionEvent.ACTION_UP, toX, 150f, 0))
    }
}
