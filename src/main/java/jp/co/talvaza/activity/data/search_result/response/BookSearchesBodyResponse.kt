/*
 * Mirrors one book record of a search response, where only book_id and filename2 are non-null, and
 * toBooks maps every field into Book.
 */
package jp.co.talvaza.activity.data.search_result.response

data class BookSearchesBodyResponse(
    val book_id: Int,
    val filename2: String,
    val optimize_type: String?,
    val ocr_flg: Int?,
    val user_id: Int?,
    val order_id: Int?,
    val download_url: String?,
    val bs_cover_thumb_image_url: String?,
    val amazon_image_url: String?,
    val reg_date: String?,
    val last_read_at: String?
) {
}
