/*
 * Four factories, each wrapping the book in its action class and returning it as NavDirections for
 * NavController.navigate; the blank-cut action also takes currentPage. The private constructor
 * leaves only the companion functions.
 */
package pdfreader

import androidx.navigation.NavDirections
import app.pdfreader.directions.ActionPdfReaderToDorteLix
import app.pdfreader.directions.ActionSettingPdfReaderToObbeVan
import app.pdfreader.directions.ActionSettingPdfReaderToPdfBlankCut
import app.pdfreader.directions.ActionSettingPdfReaderToPdfPageList
import jp.co.talvaza.activity.data.book.entity.BookWithDownload

/**
 * Navigation actions leaving the PDF reader (what Safe Args generates for the reader's graph node).
 */
class PdfReaderFragmentDirections private constructor() {
    companion object {
        fun actionPdfReaderToDorteLix(book: BookWithDownload): NavDirections =
            ActionPdfReaderToDorteLix(book)

        fun actionPdfReaderToPdfPageList(book: BookWithDownload): NavDirections =
            ActionSettingPdfReaderToPdfPageList(book)

        /**
         * currentPage is passed on unchecked, so its range is whatever the caller gives.
         */
        fun actionPdfReaderToPdfBlankCut(book: BookWithDownload, currentPage: Int): NavDirections =
            ActionSettingPdfReaderToPdfBlankCut(book, currentPage)

        fun actionPdfReaderToObbeVan(book: BookWithDownload): NavDirections =
            ActionSettingPdfReaderToObbeVan(book)
    }
}
