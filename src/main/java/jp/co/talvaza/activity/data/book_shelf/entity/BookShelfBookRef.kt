/*
 * Junction row linking one shelf to one book in bookshelves_books. The composite key allows a book
 * only once per shelf, and each link also stores a position.
 */
package jp.co.talvaza.activity.data.book_shelf.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "bookshelves_books", primaryKeys = ["bookshelf_id", "book_id"])
data class BookShelfBookRef constructor(
    @ColumnInfo(name = "bookshelf_id") val bookShelfId: Int,
    @ColumnInfo(name = "book_id") val bookId: Int,
    val position: Int,
)
