/*
 * Registers with Glide a factory that builds a new PdfPageModelLoader on every build call, cast
 * unchecked to the PDFPage-to-Bitmap loader type; the factory holds no resources, so teardown has
 * nothing to release.
 */
package loader

import android.graphics.Bitmap
import app.pdf2.PDFPage
import app.pdf2.PdfPageModelLoader
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory

/**
 * Glide factory of the loader that draws a PDFPage into a Bitmap.
 */
class PDFPageByteDecoder : ModelLoaderFactory<PDFPage, Bitmap> {
    @Suppress("UNCHECKED_CAST")
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<PDFPage, Bitmap> =
        PdfPageModelLoader() as ModelLoader<PDFPage, Bitmap>

    override fun teardown() {
    }
}
