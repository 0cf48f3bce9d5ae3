/*
 * Opens a PDF file read-only and builds an Android PdfRenderer on it, putting both off until first
 * use. The renderer lazy reads the descriptor lazy, so the first getRenderer call opens the file
 * and then creates the renderer, and later calls reuse them. close shuts the renderer and then the
 * descriptor, each in its own try block, so a failure in one is logged and the other still runs.
 */
package app.pdf;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

public final class PdfRendererProvider {
    public final Lazy fileDescriptorLazy;
    public final String pdfFilePath;
    public final Lazy rendererLazy;

    public PdfRendererProvider(String pdfFilePath) {

        Intrinsics.checkNotNullParameter(pdfFilePath, "pdfFilePath");
        this.pdfFilePath = pdfFilePath;
        final class OpenFileDescriptor extends Lambda implements Function0 {
            public OpenFileDescriptor() {
                super(0);
            }

            @Override
            public final Object invoke() {
                try {
                    // An open failure, such as a missing file, surfaces from the first getRenderer
                    // call rather than from the constructor.
                    ParcelFileDescriptor fd = ParcelFileDescriptor.open(new File(PdfRendererProvider.this.pdfFilePath), ParcelFileDescriptor.MODE_READ_ONLY);
                    return fd;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            // Rethrows a checked exception without wrapping it.
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
        this.fileDescriptorLazy = LazyKt.lazy(new OpenFileDescriptor());
        final class CreateRenderer extends Lambda implements Function0 {
            public CreateRenderer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                try {
                    // Reading the descriptor here is what opens the file, because the renderer is
                    // always built first.
                    PdfRenderer renderer = new PdfRenderer((ParcelFileDescriptor) PdfRendererProvider.this.fileDescriptorLazy.getValue());
                    return renderer;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            // Rethrows a checked exception without wrapping it.
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
        this.rendererLazy = LazyKt.lazy(new CreateRenderer());
    }

    public final void close() {
        try {
            // getRenderer forces both lazies, so close on a provider that never rendered first
            // opens the file and builds a renderer; if that fails, the error is only logged here.
            getRenderer().close();
        } catch (Exception e) {
            Timber.tag("PDFRendererProvider").e(e, "Error closing PdfRenderer");
        }

        try {
            ((ParcelFileDescriptor) this.fileDescriptorLazy.getValue()).close();
        } catch (Exception e) {
            Timber.tag("PDFRendererProvider").e(e, "Error closing ParcelFileDescriptor");
        }
    }

    /**
     * Once the renderer is built, each call returns that same instance.
     */
    public final PdfRenderer getRenderer() {
        return (PdfRenderer) this.rendererLazy.getValue();
    }
}
