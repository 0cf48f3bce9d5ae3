/*
 * Immutable key for one rendered PDF page: file path, page index and whether colours are inverted.
 * All three fields take part in equals and hashCode, so the ObjectKey in PdfPageModelLoader caches
 * an inverted and a normal render of the same page separately.
 */
package app.pdf2;

import kotlin.jvm.internal.Intrinsics;

public final class PDFPage {
    public final String filePath;
    public final int page;
    public final boolean shouldInvertColors;

    public PDFPage(int page, String pdfFilePath, boolean shouldInvertColors) {
        // Rejects a null path, which hashCode would otherwise dereference.
        Intrinsics.checkNotNullParameter(pdfFilePath, "pdfFilePath");
        this.filePath = pdfFilePath;
        this.page = page;
        this.shouldInvertColors = shouldInvertColors;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PDFPage)) {
            return false;
        }
        PDFPage other = (PDFPage) obj;
        if (!Intrinsics.areEqual(this.filePath, other.filePath)) {
            return false;
        }
        if (this.page != other.page) {
            return false;
        }
        if (this.shouldInvertColors == other.shouldInvertColors) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: for page 2, inverted, with path hash h, the result is (h*31+2)*31+1; int
        // overflow simply wraps.
        int hash = (this.filePath.hashCode() * 31 + this.page) * 31;
        boolean invert = this.shouldInvertColors;
        return hash + (invert ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "PDFPage(pdfFilePath=" + this.filePath + ", page=" + this.page + ", shouldInvertColors=" + this.shouldInvertColors + ')';
    }
}
