/*
 * Data holder for one reading-log record. Only book_id and optimize_type may be null, and
 * created_at and updated_at stay unparsed strings.
 */
package jp.co.talvaza.activity.data.reading_log.response

data class ReadingLogResponse(
    val id: Int,
    val user_id: Int,
    val order_id: Int,
    val book_id: Int?,
    val app_type: String,
    val optimize_type: String?,
    val filename: String,
    val filename_hash: String,
    val page: Int,
    val original_page: Int,
    val all_page_count: Int,
    val memo: String,
    val created_at: String,
    val updated_at: String,
)
