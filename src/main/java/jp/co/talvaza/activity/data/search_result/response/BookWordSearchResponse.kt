/*
 * Maps search response records to Book entities, then wraps books in BookWithDownload. toBooks
 * copies each record, turning null user_id, order_id and ocr_flg into 0 and null type or URL
 * strings into empty text, while image URLs stay nullable and both timestamps are parsed.
 * toBookWithDownloads pairs each Book with a null download, keeping order and size.
 */
package jp.co.talvaza.activity.data.search_result.response

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import jp.co.talvaza.activity.data.book.entity.Book
import jp.co.talvaza.activity.data.book.entity.BookWithDownload

fun List<BookSearchesBodyResponse>.toBooks(): List<Book> {
    return this.map { result ->
        Book(
            bookId = result.book_id,
            userId = result.user_id ?: 0,
            orderId = result.order_id ?: 0,
            apiFilename = result.filename2,
            optimizeType = result.optimize_type ?: "",
            ocrFlg = result.ocr_flg ?: 0,
            downloadUrl = result.download_url ?: "",
            amazonImageUrl = result.amazon_image_url,
            thumbImageUrl = result.bs_cover_thumb_image_url,
            lastReadAt = result.last_read_at?.let {
                // Needs exactly this shape, so a T separator or missing seconds throws
                // DateTimeParseException and aborts the whole list.
                LocalDateTime.parse(it, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
            },
            regDate = result.reg_date?.let {
                // reg_date fills regDate and is parsed with the same strict pattern, so
                // a bad value throws here too.
                LocalDateTime.parse(it, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
            },
        )
    }
}

fun List<Book>.toBookWithDownloads(): List<BookWithDownload> {
    return this.map {
        BookWithDownload(
            book = it,
            download = null
        )
    }
}
