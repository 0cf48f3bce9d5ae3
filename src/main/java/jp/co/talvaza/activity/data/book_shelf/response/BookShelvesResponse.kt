/*
 * Converts a list of shelf responses into two separate outputs: one BookShelf per response, and a
 * flat list of shelf-to-book refs. The two functions are independent and can be called in either
 * order.
 */
package jp.co.talvaza.activity.data.book_shelf.response

import jp.co.talvaza.activity.data.book_shelf.entity.BookShelf
import jp.co.talvaza.activity.data.book_shelf.entity.BookShelfBookRef

/**
 * Each shelf's book_ids order becomes position 0, 1, 2… within that shelf; a shelf with null
 * book_ids adds no refs.
 */
fun List<BookShelfResponse>.toBookShelfBookRefs(): List<BookShelfBookRef> {
    // One mutable accumulator collects the refs from every shelf in input order; e.g. shelves with
    // books [5,9] and [7] give positions 0,1 and then 0.
    return this.fold(mutableListOf<BookShelfBookRef>()) { acc, bookShelfResponse ->
        val refs = bookShelfResponse.book_ids?.mapIndexed { index, bookId ->
            BookShelfBookRef(
                bookShelfId = bookShelfResponse.id,
                bookId = bookId,
                position = index
            )
        } ?: emptyList()
        acc.addAll(refs)
        acc
    }
}

/**
 * A missing books_count becomes 0; book_ids is not read here, so the count may differ from the
 * refs built above.
 */
fun List<BookShelfResponse>.toEntity(): List<BookShelf> {
    val bookShelves = mutableListOf<BookShelf>()
    this.forEach { bookShelfResponse ->
        bookShelves.add(
            BookShelf(
                bookShelfResponse.id,
                bookShelfResponse.user_id,
                bookShelfResponse.name,
                bookShelfResponse.sort_key,
                bookShelfResponse.theme,
                bookShelfResponse.last_user_operated_at,
                bookShelfResponse.created_at,
                bookShelfResponse.updated_at,
                bookShelfResponse.books_count ?: 0
            )
        )
    }
    return bookShelves
}
