/*
 * Maps optimized-book response items into Book entities and derives a paging header from a
 * Retrofit response holding such a list. The conversion copies each field across, sends
 * optimize_filename to apiFilename, and parses reg_date.
 */
package jp.co.talvaza.activity.data.optimized_book.response

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import jp.co.talvaza.activity.data.book.entity.Book

import retrofit2.Response as a0_2

fun List<OptimizedBookResponse>.toEntity(): List<Book> {
    return this.map { b ->
        val queueId = b.queue_id
        val userId = b.user_id
        val optimizeFilename = b.optimize_filename
        val optimizeType = b.optimize_type
        val ocrFlg = b.ocr_flg
        val coverFlg = b.cover_flg
        val orderId = b.order_id
        val amazonImageUrl = b.amazon_image_url
        val thumbImageUrl = b.bs_cover_thumb_image_url
        val downloadUrl = b.download_url
        // A null reg_date stays null. Any text not in exactly the yyyy-MM-dd HH:mm:ss form throws
        // DateTimeParseException and ends the whole conversion.
        val regDate = if (b.reg_date != null) {
            LocalDateTime.parse(
                b.reg_date,
                DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            )
        } else null
        Book(
            queueId = queueId,
            userId = userId,
            apiFilename = optimizeFilename,
            optimizeType = optimizeType,
            ocrFlg = ocrFlg,
            coverFlg = coverFlg,
            orderId = orderId,
            amazonImageUrl = amazonImageUrl,
            thumbImageUrl = thumbImageUrl,
            downloadUrl = downloadUrl,
            regDate = regDate
        )
    }
}

/**
 * For example, a body with queue ids [30, 20, 10] gives lastQueueId 10, maxQueueId 30 and hasNext
 * true. A null or empty body gives 0, 0 and false.
 */
fun a0_2<List<OptimizedBookResponse>>.toResponseHeader(): NorroVoResponseHeader {
    val lastQueueId = body()?.lastOrNull()?.queue_id ?: 0
    val maxQueueId = body()?.firstOrNull()?.queue_id ?: 0
    return NorroVoResponseHeader(
        lastQueueId = lastQueueId,
        maxQueueId = maxQueueId,
        hasNext = body()?.isNotEmpty() ?: false,
    )
}
