/*
 * Deletes the covers stored under one book id through bookCoverDao.
 */
package app.book.repository

suspend fun BookRepositoryImpl.removeAllBookCoverInBook(bookId: String) {
    bookCoverDao.deleteByBook(bookId)
}
