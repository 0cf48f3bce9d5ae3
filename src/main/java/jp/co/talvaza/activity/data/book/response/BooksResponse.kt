package jp.co.talvaza.activity.data.book.response

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import jp.co.talvaza.activity.data.book.entity.Book

import yi.a0_2

typealias BooksResponse = a0_2<List<BookResponse>>

const val HEADER_KEY_LAST_PAGE = "Last-Page"

/**
 * An empty or null page gives ids of 0 and hasNext false, so paging stops on the first empty
 * response.
 */
fun BooksResponse.toResponseHeader () :BooksResponseHeader = BooksResponseHeader(
    firstBookId = this.b?.firstOrNull()?.book_id ?: 0,
    lastBookId = this.b?.lastOrNull()?.book_id ?: 0,
    hasNext = this.b?.isNotEmpty() ?: false
)

/**
 * Title and page count are not in the response; they start as an empty string and zero.
 */
fun List<BookResponse>.toEntity () = this.map { book ->
    Book(
        id = book.book_id,
        userId = book.user_id,
        asin = book.asin,
        order_id = book.order_id,
        filename = book.filename,
        title = "",
        pageCount = 0,
        bsCoverThumbImageUrl = book.bs_cover_thumb_image_url,
        amazonImageUrl = book.amazon_image_url,
        downloadUrl = book.download_url,
        regDate = book.reg_date?.let {
            // The date must match "yyyy-MM-dd HH:mm:ss" exactly, e.g. "2020-01-02 03:04:05", or
            // parse throws.
            LocalDateTime.parse(
                it,
                DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            )
        },
        lastReadAt = book.last_read_at?.let {
            LocalDateTime.parse(
                it,
                DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            )
        },
    )
}
