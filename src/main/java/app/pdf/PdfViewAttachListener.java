package app.pdf;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.l_2;

import de.j_2;

import jp.co.talvaza.activity.pdf_reader.PDFReaderView;

/**
 * Schedules a deferred action on the reader view each time it is attached; detaching does nothing.
 */
public final class PdfViewAttachListener implements View.OnAttachStateChangeListener {
    public final PDFReaderView pdfReaderView;

    public PdfViewAttachListener(PDFReaderView pdfReaderView) {
        this.pdfReaderView = pdfReaderView;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View v) {
        j_2.f(v, "v");
        // The 300 ms delay on the main looper lets the attach and first layout pass finish before
        // the view is touched.
        new Handler(Looper.getMainLooper()).postDelayed(new l_2(11, this.pdfReaderView), 300L);
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View v) {
        j_2.f(v, "v");
    }
}
