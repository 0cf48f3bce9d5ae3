package app.usecase

import jp.co.talvaza.activity.data.book.entity.BookCover

/**
 * One class for the small use cases over the books repository; [role] tells which one an instance
 * is (the view-model providers give 0 to 7), and each caller uses the repository for its own role.
 */
class BookRepository(
    val remote: app.book.repository.BookRepository,
    val role: Int,
) {
    /** Page list (role 7): stores the cover the reader chose for a book, replacing the one before. */
    suspend fun insertCover(cover: BookCover) = remote.updateBookCover(cover)
}
