package app.pdf;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import de.j_2;

import java.io.File;

import qd.l_2;

/**
 * Opens the PDF file and its renderer lazily, so nothing is opened until getRenderer is first
 * called.
 */
public final class PdfRendererProvider {
    public final l_2 fileDescriptorLazy;
    public final String pdfFilePath;
    public final l_2 rendererLazy;

    public PdfRendererProvider(String pdfFilePath) {

        j_2.f(pdfFilePath, "pdfFilePath");
        this.pdfFilePath = pdfFilePath;
        final class OpenFileDescriptor extends de.l_2 implements ce.a_2 {
            public OpenFileDescriptor() {
                super(0);
            }

            @Override
            public final Object invoke() {
                try {
                    // Opened read-only; a missing or unreadable file throws from the first
                    // getValue, not from the constructor.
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
        this.fileDescriptorLazy = androidx.emoji2.text.b_2.m0(new OpenFileDescriptor());
        final class CreateRenderer extends de.l_2 implements ce.a_2 {
            public CreateRenderer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                try {
                    // Getting the descriptor here forces the file to open first, so the renderer
                    // always wraps the same descriptor that close releases.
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
        this.rendererLazy = androidx.emoji2.text.b_2.m0(new CreateRenderer());
    }

    /**
     * Closes the renderer before the descriptor it reads from; each failure is logged, not
     * rethrown, so the second close still runs.
     */
    public final void close() {
        try {
            // Calling close before any render still opens the file here only to close it again.
            getRenderer().close();
        } catch (Exception e) {
            bj.a_2.a_3 forest = bj.a_2.a;
            for (bj.a_2.b_2 tree : bj.a_2.b) {
                tree.a.set("PDFRendererProvider");
            }
            forest.c(e, "Error closing PdfRenderer");
        }

        try {
            ((ParcelFileDescriptor) this.fileDescriptorLazy.getValue()).close();
        } catch (Exception e) {
            bj.a_2.a_3 forest = bj.a_2.a;
            for (bj.a_2.b_2 tree : bj.a_2.b) {
                tree.a.set("PDFRendererProvider");
            }
            forest.c(e, "Error closing ParcelFileDescriptor");
        }
    }

    public final PdfRenderer getRenderer() {
        return (PdfRenderer) this.rendererLazy.getValue();
    }
}
