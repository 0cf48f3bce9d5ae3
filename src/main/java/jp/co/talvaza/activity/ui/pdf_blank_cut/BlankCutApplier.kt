/*
 * Applies a book's saved auto-cut flag and margin rates to the fragment's blank-cut view for one
 * page, first polling every 100 ms until the view has a nonzero width and height.
 */
package jp.co.talvaza.activity.ui.pdf_blank_cut

import app.pdf.key.PdfPageKey
import jp.co.talvaza.activity.data.book.entity.BookSetting
import kotlinx.coroutines.delay

class BlankCutApplier(
    private val fragment: PDFBlankCutFragment,
    private val page: PdfPageKey,
    private val setting: BookSetting,
) {

    suspend fun apply() {
        // Waits until the view has been laid out before loading the page.
        while (true) {
            val binding = fragment.binding
            if (binding.blankCutView.width != 0 && binding.blankCutView.height != 0) {
                break
            }
            // delay is a suspension point, so cancelling the calling coroutine ends this wait
            // here.
            delay(100L)
        }
        fragment.binding.blankCutView.loadPdf(
            page,
            setting.autoBlankCut,
            setting.marginLRate,
            setting.marginRRate,
            setting.marginTRate,
            setting.marginBRate
        )
    }
}
