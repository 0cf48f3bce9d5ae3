/*
 * Glide model loader that maps a PDFPage to a PdfPageFetcher keyed by the page itself.
 */
package app.pdf2;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import kotlin.jvm.internal.Intrinsics;

public final class PdfPageModelLoader implements ModelLoader {
    @Override
    public final ModelLoader.LoadData buildLoadData(Object obj, int width, int height, Options options) {
        PDFPage pdfPage = (PDFPage) obj;
        Intrinsics.checkNotNullParameter(pdfPage, "model");
        Intrinsics.checkNotNullParameter(options, "options");
        // The width and height arguments are ignored, and the ObjectKey relies on PDFPage equality
        // for caching.
        return new ModelLoader.LoadData<>(new ObjectKey(pdfPage), new PdfPageFetcher(pdfPage));
    }

    @Override
    public final boolean handles(Object obj) {
        // Every PDFPage is accepted.
        Intrinsics.checkNotNullParameter((PDFPage) obj, "model");
        return true;
    }
}
