/*
 * Links attach events of a view to a redraw of the reader's curl view; the only state it keeps is
 * the PDFReaderView passed in.
 */
package app.pdf;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import jp.co.talvaza.activity.pdf_reader.PDFReaderView;

/**
 * Has the reader view draw its page again shortly after each attach; detaching does nothing.
 */
public final class PdfViewAttachListener implements View.OnAttachStateChangeListener {
    public final PDFReaderView pdfReaderView;

    public PdfViewAttachListener(PDFReaderView pdfReaderView) {
        this.pdfReaderView = pdfReaderView;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // The main-looper Handler runs requestRender on the UI thread 300 ms later. The curl view
        // is read from binding when this line runs, and each attach queues its own request.
        new Handler(Looper.getMainLooper()).postDelayed(this.pdfReaderView.binding.curlView::requestRender, 300L);
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
    }
}
