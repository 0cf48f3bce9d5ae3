/*
 * Bulk writes of shelves: insert a list and get its ids, or remove them all.
 */
package app.bookshelf.dao

import jp.co.talvaza.activity.data.book_shelf.entity.BookShelf

interface BookShelfDao {
    /** Returns one id per shelf, in list order. */
    suspend fun insertAndReturnIds(shelves: List<BookShelf>): List<Long>

    /** Removes every shelf. */
    suspend fun deleteAll()
}
