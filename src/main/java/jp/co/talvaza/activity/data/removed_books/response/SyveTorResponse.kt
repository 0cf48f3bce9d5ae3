/*
 * Turns a list of book IDs into Book entities that carry only the ID, with every other field set
 * to zero, empty or null.
 */
package jp.co.talvaza.activity.data.removed_books.response

import jp.co.talvaza.activity.data.book.entity.Book

fun List<Int>.toEntity(): List<Book> {
    return this.map { id ->
        Book(
            bookId = id,
            userId = 0,
            orderId = 0,
            apiFilename = "",
            optimizeType = "",
            ocrFlg = 0,
            downloadUrl = "",
            amazonImageUrl = null,
            thumbImageUrl = null,
            regDate = null
        )
    }
}
