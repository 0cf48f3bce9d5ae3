/*
 * Stores one cover row at a time and deletes a book's covers by its id.
 */
package app.book.dao

import jp.co.talvaza.activity.data.book.entity.BookCover

/**
 * Suspend writes for book cover rows.
 */
interface CoverDao {
    suspend fun insert(entity: BookCover)

    suspend fun deleteByBook(bookId: String)
}
