/*
 * Any character in the memo content counts as written, even a single space; only empty content
 * returns false.
 */
package jp.co.talvaza.activity.ui.pdf_setting

import jp.co.talvaza.activity.data.book.entity.BookWithDownload

/** Whether the book has a memo written (the memo tool is shown on). */
object EmptyMemoFilter : (BookWithDownload) -> Boolean {
    override fun invoke(book: BookWithDownload): Boolean = book.getMemo().content.isNotEmpty()
}
