package usecase

import app.book.dao.BookDownloadDao

/**
 * The title search: runs on the local database only, over the books downloaded or owned by the
 * stored user whose file name matches the caller's LIKE pattern.
 */
class SearchBooksByTitle(val bookDao: BookDownloadDao)
