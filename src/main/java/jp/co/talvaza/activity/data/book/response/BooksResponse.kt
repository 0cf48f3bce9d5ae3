/*
 * Turns a Retrofit response carrying a list of book records into paging header values and Book
 * entities. toResponseHeader reads only the first and last records' ids and whether the body has
 * any records. toEntity converts each record in turn, defaulting missing fields and parsing date
 * strings.
 */
package jp.co.talvaza.activity.data.book.response

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import jp.co.talvaza.activity.data.book.entity.Book

import retrofit2.Response as a0_2

typealias BooksResponse = a0_2<List<BookResponse>>

const val HEADER_KEY_LAST_PAGE = "Last-Page"

/**
 * The first record gives maxBookId and the last gives lastBookId. For example, ids [30, 12] give
 * 30, 12 and true, while a null or empty body gives 0, 0 and false.
 */
fun BooksResponse.toResponseHeader () :BooksResponseHeader = BooksResponseHeader(
    maxBookId = this.body()?.firstOrNull()?.book_id ?: 0,
    lastBookId = this.body()?.lastOrNull()?.book_id ?: 0,
    hasNext = this.body()?.isNotEmpty() ?: false
)

/**
 * A missing optimize type and OCR flag start as an empty string and zero.
 */
fun List<BookResponse>.toEntity () = this.map { book ->
    Book(
        bookId = book.book_id,
        userId = book.user_id,
        asin = book.asin,
        orderId = book.order_id,
        apiFilename = book.filename,
        optimizeType = book.optimize_type ?: "",
        ocrFlg = book.ocr_flg ?: 0,
        thumbImageUrl = book.bs_cover_thumb_image_url,
        amazonImageUrl = book.amazon_image_url,
        downloadUrl = book.download_url,
        regDate = book.reg_date?.let {
            // A non-null date must match this pattern exactly, or parse throws and the whole
            // mapping fails.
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
