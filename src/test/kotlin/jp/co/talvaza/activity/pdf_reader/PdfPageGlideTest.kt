/*
 * Writes a PDF whose first page is blank and whose second page has its left half black, then asks
 * Glide for a bitmap of that second page with black mode on. It polls the returned future until it
 * is done and then checks the page's width and two pixels, one on each half.
 */
package jp.co.talvaza.activity.pdf_reader

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import app.pdf2.PDFPage
import com.bumptech.glide.Glide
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
class PdfPageGlideTest {
    @Test
    fun glideLoadsPageThumbnailsThroughTheAppModule() {
        val context = RuntimeEnvironment.getApplication()
        val file = TestPdf.write(File(context.filesDir, "thumbs.pdf"), null, floatArrayOf(0f, 0f, 100f, 300f))
        // Page index 1 is the second entry passed to TestPdf.write, the half-black page; the final
        // true turns black mode on.
        val request = Glide.with(context).asBitmap().load(PDFPage(1, file.path, true)).submit()
        while (!request.isDone) {
            Thread.sleep(10)
        }
        val page: Bitmap = request.get()
        // 200 is the page's width in points, TestPdf.WIDTH.
        assertEquals(200, page.width)
        // Black mode: the black print comes out white; the paper stays unpainted (transparent).
        assertEquals(Color.WHITE, page.getPixel(50, 150))
        // An alpha of 0 means the paper half was left transparent and was not painted black.
        assertEquals(0, Color.alpha(page.getPixel(150, 150)))
    }
}
