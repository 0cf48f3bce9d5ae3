/*
 * Flips the bookmark on one page of a book, deciding add or remove from the book object's own
 * bookmark state rather than from the repository.
 */
package usecase

import app.book.repository.BookRepository
import app.book.repository.BookRepositoryImpl
import jp.co.talvaza.activity.data.book.entity.BookBookmark
import jp.co.talvaza.activity.data.book.entity.BookWithDownload

class ToggleBookBookmark(
    bookRepository: BookRepositoryImpl
) {
    private val bookRepository: BookRepository = bookRepository

    // Returns whether the page is bookmarked after toggling.
    suspend fun execute(book: BookWithDownload, page: Int): Boolean {
        val bookmark = BookBookmark(book.id, page)

        // If the passed book is out of date, the toggle goes the wrong way.
        val favorite = book.isBookMarked(page)
        if (favorite) {
            bookRepository.removeBookmark(bookmark)
        } else {
            bookRepository.addBookmark(bookmark)
        }
        // For example, an unmarked page 5 is added and true is returned.
        return !favorite
    }
}
