/*
 * Wraps a bookshelf and its books for display, deriving name and count text.
 */
package jp.co.talvaza.activity.ui.book_shelves.model

import jp.co.talvaza.activity.BuildConfig
import jp.co.talvaza.activity.data.book_shelf.entity.BookShelf
import jp.co.talvaza.activity.ui.my_books.model.BookUiModel

data class BookShelfListUiModel(
    val bookShelf: BookShelf,
    val books: List<BookUiModel>,
    val numberOfBooks: Int = books.size
) {

    /**
     * A count of 3 gives "3" in PDF builds and "(3)" otherwise.
     */
    val numberOfBooksAsText = if (BuildConfig.IS_PDF) numberOfBooks.toString() else "($numberOfBooks)"

    val bookShelfName: String = bookShelf.name
}
