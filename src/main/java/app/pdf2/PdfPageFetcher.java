package app.pdf2;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;

import app.pdf.PdfRendererProvider;

import checks.ParamChecksKt;

import com.google.android.gms.internal.measurement.v3_2;

import load.DataOrigin;

/**
 * Renders one PDF page into a bitmap synchronously on the calling thread; cancel and cleanup do
 * nothing.
 */
public final class PdfPageFetcher implements com.bumptech.glide.load.data.d_2<Bitmap> {
    public final PDFPage model;

    public PdfPageFetcher(PDFPage model) {
        ParamChecksKt.checkParameter(model, "model");
        this.model = model;
    }

    @Override
    public final void b() {
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final Class<Bitmap> a() {
        return Bitmap.class;
    }

    @Override
    public final DataOrigin e() {
        return DataOrigin.LOCAL;
    }

    /**
     * Each call opens a new renderer for the file and closes only the page it opened.
     */
    @Override
    public final void f(com.bumptech.glide.i_2 priority, com.bumptech.glide.load.data.d_2.a_2<? super Bitmap> callback) {
        ParamChecksKt.checkParameter(priority, "priority");
        ParamChecksKt.checkParameter(callback, "callback");
        PDFPage pdfPage = this.model;
        PdfRendererProvider pdfRendererProvider = new PdfRendererProvider(pdfPage.filePath);
        PdfRenderer renderer = pdfRendererProvider.getRenderer();
        PdfRenderer.Page openPage = renderer.openPage(pdfPage.page);
        // Bitmap size equals the page's own size, ignoring any requested width or height.
        Bitmap bitmap = Bitmap.createBitmap(openPage.getWidth(), openPage.getHeight(), Bitmap.Config.ARGB_8888, false);
        ParamChecksKt.checkResult(bitmap, "createBitmap(\n          …      false\n            )");
        // The page must be closed before another page of the same renderer can be opened.
        openPage.render(bitmap, null, null, 1);
        openPage.close();
        // Inversion runs after rendering so it acts on the finished pixels.
        if (pdfPage.shouldInvertColors) {
            v3_2.l(bitmap);
        }
        callback.d(bitmap);
    }
}
