/*
 * Wraps a downloaded book for cover rendering: it derives a display title from the filename and
 * decides when a placeholder cover replaces the real image.
 */
package jp.co.talvaza.activity.ui.my_books.model

import jp.co.talvaza.activity.data.book.entity.BookCover
import jp.co.talvaza.activity.data.book.entity.BookWithDownload

data class BookCoverUiModel(
    val book: BookWithDownload,
    val isBlankBook: Boolean = false,
    val isBookShelf: Boolean = false,
) {
    /**
     * Splits on spaces and drops the last word, so "My Book vol1.pdf" gives "My Book". A
     * single-word name only loses its extension: "report.pdf" gives "report", and a name with no
     * dot stays whole.
     */
    val bookTitle: String
        get() {
            return when {
                // セパレータが存在しない場合は拡張子を削る
                book.filename.split(SEPARATOR).size == 1 -> book.filename.substringBeforeLast(".", book.filename)
                else -> book.filename.split(SEPARATOR).dropLast(1).joinToString(SEPARATOR)
            }
        }

    fun isNavyBlue(): Boolean {
        return book.cover.type == BookCover.Type.NAVY_BLUE
    }

    /**
     * A FRONT cover counts as missing when both the thumbnail and the remote image URL are null or
     * empty, or when the book flags itself as coverless. Every other type is missing only when it
     * is NAVY_BLUE.
     */
    fun isNoCover(): Boolean {
        if (book.cover.type == BookCover.Type.FRONT) {
            if (book.thumbImage().isNullOrEmpty() && book.amazonImageUrl.isNullOrEmpty()) {
                return true
            } else {
                if (book.isNoCover) {
                    return true
                }
            }
        }
        return book.cover.type == BookCover.Type.NAVY_BLUE
    }

    companion object {
        private const val SEPARATOR = " "
    }
}
