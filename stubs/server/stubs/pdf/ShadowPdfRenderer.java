/*
 * Stand-in renderer for runs under Robolectric, which has no native PDF renderer: a shadow of
 * android.graphics.pdf.PdfRenderer (and of its Page) that reads the document with Apache PDFBox and
 * rasterises pages in plain Java. (pdfbox-android draws through android.graphics, which
 * Robolectric's legacy graphics do not turn into pixels.) Register it with
 * @Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class}).
 */
package stubs.pdf;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    @RealObject
    private PdfRenderer realRenderer;
    private ParcelFileDescriptor input;
    private PDDocument document;
    private PDFRenderer pdfRenderer;
    private PdfRenderer.Page openPage;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        System.setProperty("java.awt.headless", "true");
        this.input = input;
        // Read through the descriptor without closing it: the renderer owns it until close().
        InputStream in = new FileInputStream(input.getFileDescriptor());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        try {
            document = PDDocument.load(bytes.toByteArray());
        } catch (IOException e) {
            // A document that needs a password also fails here as this IOException, since PDFBox
            // reports it as one, whereas the real PdfRenderer throws SecurityException.
            throw new IOException("file not in PDF format or corrupted", e);
        }
        pdfRenderer = new PDFRenderer(document);
    }

    @Implementation
    protected int getPageCount() {
        throwIfClosed();
        return document.getNumberOfPages();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        throwIfClosed();
        if (openPage != null) {
            throw new IllegalStateException("Current page not closed");
        }
        if (index < 0 || index >= document.getNumberOfPages()) {
            throw new IllegalArgumentException("Invalid page index");
        }
        PdfRenderer.Page page = ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, realRenderer), ClassParameter.from(int.class, index));
        ShadowPage shadowPage = Shadow.extract(page);
        shadowPage.renderer = this;
        shadowPage.index = index;
        openPage = page;
        return page;
    }

    @Implementation
    protected void close() {
        throwIfClosed();
        // The open page is closed for the caller; the real PdfRenderer.close throws
        // IllegalStateException while a page is still open.
        if (openPage != null) {
            openPage.close();
        }
        try {
            document.close();
            input.close();
        } catch (IOException e) {
            // The real renderer closes its input quietly as well.
        } catch (RuntimeException e) {
            // On a newer JVM Robolectric's ParcelFileDescriptor cannot reach the descriptor's
            // field to close it: the descriptor is closed through a stream instead.
            try {
                new FileInputStream(input.getFileDescriptor()).close();
            } catch (IOException ignored) {
                // Closed quietly, as above.
            }
        }
        document = null;
    }

    /**
     * Empty, so a renderer that is never closed keeps its document and descriptor; the real
     * finalizer warns through its close guard and closes them.
     */
    @Implementation
    protected void finalize() {
    }

    private void throwIfClosed() {
        if (document == null) {
            throw new IllegalStateException("Already closed");
        }
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        private ShadowPdfRenderer renderer;
        private int index;

        @Implementation
        protected void __constructor__(PdfRenderer outer, int index) {
        }

        @Implementation
        protected int getIndex() {
            return index;
        }

        /** Width in points (1/72 inch) of the page as shown, rotation applied. */
        @Implementation
        protected int getWidth() {
            return (int) size()[0];
        }

        @Implementation
        protected int getHeight() {
            return (int) size()[1];
        }

        private float[] size() {
            throwIfClosed();
            PDPage page = renderer.document.getPage(index);
            PDRectangle box = page.getCropBox();
            boolean turned = page.getRotation() % 180 != 0;
            return turned
                    ? new float[]{box.getHeight(), box.getWidth()}
                    : new float[]{box.getWidth(), box.getHeight()};
        }

        /**
         * Draws the page over the bitmap's pixels inside clip (the whole bitmap when null); the
         * transform maps page points to pixels (when null the page is stretched over the bitmap).
         */
        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            throwIfClosed();
            if (destination.getConfig() != Bitmap.Config.ARGB_8888) {
                throw new IllegalArgumentException("Unsupported pixel format");
            }
            int width = destination.getWidth();
            int height = destination.getHeight();
            // The real Page.render throws IllegalArgumentException for a clip reaching outside the
            // bitmap, a non-affine transform or an unknown renderMode; here none of them is
            // checked, and renderMode is never read.
            Rect clip = destClip != null ? destClip : new Rect(0, 0, width, height);
            float[] values = new float[9];
            if (transform != null) {
                transform.getValues(values);
            } else {
                float[] size = size();
                values = new float[]{width / size[0], 0, 0, 0, height / size[1], 0, 0, 0, 1};
            }
            BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
            Graphics2D graphics = image.createGraphics();
            graphics.setBackground(new Color(0, 0, 0, 0));
            graphics.setClip(clip.left, clip.top, clip.width(), clip.height());
            graphics.transform(new AffineTransform(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y],
                    values[Matrix.MSKEW_X], values[Matrix.MSCALE_Y], values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]));
            try {
                renderer.pdfRenderer.renderPageToGraphics(index, graphics, 1f);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot render page " + index, e);
            } finally {
                graphics.dispose();
            }
            int[] drawn = image.getRGB(0, 0, width, height, null, 0, width);
            int[] pixels = new int[width * height];
            destination.getPixels(pixels, 0, width, 0, 0, width, height);
            for (int i = 0; i < pixels.length; i++) {
                pixels[i] = over(drawn[i], pixels[i]);
            }
            destination.setPixels(pixels, 0, width, 0, 0, width, height);
        }

        /** Source-over blend of two non-premultiplied ARGB colours. */
        private static int over(int src, int dst) {
            int sa = src >>> 24;
            if (sa == 255) {
                return src;
            }
            if (sa == 0) {
                return dst;
            }
            int da = dst >>> 24;
            int outA = sa + da * (255 - sa) / 255;
            int result = outA << 24;
            for (int shift = 0; shift <= 16; shift += 8) {
                int s = (src >> shift) & 0xFF;
                int d = (dst >> shift) & 0xFF;
                int c = (s * sa + d * da * (255 - sa) / 255) / Math.max(1, outA);
                result |= Math.min(255, c) << shift;
            }
            return result;
        }

        @Implementation
        protected void close() {
            throwIfClosed();
            renderer.openPage = null;
            renderer = null;
        }

        @Implementation
        protected void finalize() {
        }

        private void throwIfClosed() {
            if (renderer == null) {
                throw new IllegalStateException("Already closed");
            }
        }
    }
}
