/*
 * Glide data fetcher that draws one PDF page into a bitmap. loadData opens the file and renders
 * the page that the PDFPage model names at that page's own size. If the model asks for it,
 * loadData then inverts the colours, and it hands the bitmap to the callback before returning.
 * Nothing stays open between calls, so cleanup and cancel have nothing to do.
 */
package app.pdf2;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;

import app.pdf.PdfRendererProvider;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import jp.co.talvaza.activity.pdf_reader.PdfPageProvider;

import kotlin.jvm.internal.Intrinsics;

public final class PdfPageFetcher implements DataFetcher<Bitmap> {
    public final PDFPage model;

    public PdfPageFetcher(PDFPage model) {
        Intrinsics.checkNotNullParameter(model, "model");
        this.model = model;
    }

    @Override
    public final void cleanup() {
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final Class<Bitmap> getDataClass() {
        return Bitmap.class;
    }

    @Override
    public final DataSource getDataSource() {
        // Reported to Glide as locally sourced data.
        return DataSource.LOCAL;
    }

    /**
     * Each call opens a new renderer for the file and closes it once the page is drawn.
     */
    @Override
    public final void loadData(Priority priority, DataFetcher.DataCallback<? super Bitmap> callback) {
        Intrinsics.checkNotNullParameter(priority, "priority");
        Intrinsics.checkNotNullParameter(callback, "callback");
        PDFPage pdfPage = this.model;
        PdfRendererProvider pdfRendererProvider = new PdfRendererProvider(pdfPage.filePath);
        PdfRenderer renderer = pdfRendererProvider.getRenderer();
        PdfRenderer.Page openPage = renderer.openPage(pdfPage.page);
        // The bitmap takes the page's own width and height, so a requested target size has no
        // effect here.
        Bitmap bitmap = Bitmap.createBitmap(openPage.getWidth(), openPage.getHeight(), Bitmap.Config.ARGB_8888, false);
        Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(\n          …      false\n            )");
        // Mode 1 is RENDER_MODE_FOR_DISPLAY; the page is closed before its renderer, as
        // PdfRenderer requires.
        openPage.render(bitmap, null, null, 1);
        openPage.close();
        pdfRendererProvider.close();
        // Inversion works on the finished bitmap after the renderer is already closed.
        if (pdfPage.shouldInvertColors) {
            PdfPageProvider.invertColors(bitmap);
        }
        callback.onDataReady(bitmap);
    }
}
