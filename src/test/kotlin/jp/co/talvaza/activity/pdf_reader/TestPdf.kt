/*
 * Builds small PDFs with PDFBox for the reader tests. Each page is 200 x 300 pt, and each may
 * carry one filled black rectangle given in top-left-origin coordinates.
 */
package jp.co.talvaza.activity.pdf_reader

import java.io.File
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.common.PDRectangle

/** Writes test PDFs of 200 x 300 pt white pages. */
object TestPdf {
    const val WIDTH = 200f
    const val HEIGHT = 300f

    /**
     * One page per entry; each entry is a black rectangle (left, top, right, bottom in points
     * from the page's top-left corner), or null for a blank page.
     */
    fun write(file: File, vararg blackRects: FloatArray?): File {
        // use closes the document after it is saved. Passing no entries saves a document with no
        // pages.
        PDDocument().use { document ->
            for (rect in blackRects) {
                val page = PDPage(PDRectangle(WIDTH, HEIGHT))
                document.addPage(page)
                if (rect != null) {
                    PDPageContentStream(document, page).use { content ->
                        content.setNonStrokingColor(0f, 0f, 0f)
                        // PDF coordinates start at the bottom-left corner, so a rectangle's bottom
                        // edge is y = HEIGHT - bottom. For example, (80, 130, 120, 170) becomes
                        // addRect(80, 130, 40, 40), because 300 - 170 = 130.
                        content.addRect(rect[0], HEIGHT - rect[3], rect[2] - rect[0], rect[3] - rect[1])
                        content.fill()
                    }
                }
            }
            document.save(file)
        }
        return file
    }
}
