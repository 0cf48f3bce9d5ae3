/*
 * Room relation result that loads a shelf together with its books through bookshelves_books. The
 * shelf's id is matched against bookshelf_id, and each book_id is matched against the book's id
 * column.
 */
package jp.co.talvaza.activity.data.book_shelf.entity

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

import jp.co.talvaza.activity.data.book.entity.BookWithDownload

/**
 * Room fills books through the junction without reading position, so the list is not ordered by
 * it.
 */
data class BookShelfWithBooks constructor(
    @Embedded val bookShelf: BookShelf,
    @Relation(
        parentColumn = "id",
        entityColumn = "id",
        associateBy = Junction(
            value = BookShelfBookRef::class,
            parentColumn = "bookshelf_id",
            entityColumn = "book_id"
        )
    ) var books: MutableList<BookWithDownload>
)
