/*
 * Carries one optimized-book record whose property names already match snake_case keys, so it has
 * no Json annotations. Only reg_date, isbn, asin and the two image URLs are nullable.
 */
package jp.co.talvaza.activity.data.optimized_book.response

/**
 * Flag fields are Int, not Boolean, so a serializer passes their numbers through unchanged.
 */
data class OptimizedBookResponse(
    val queue_id: Int,
    val filename: String,
    val user_id: Int,
    val order_id: Int,
    val reg_date: String?,
    val order_code: String,
    val isbn: String?,
    val asin: String?,
    val bs_cover_thumb_image_url: String?,
    val amazon_image_url: String?,
    val download_url: String,
    val optimize_filename: String,
    val optimize_type: String,
    val optimize_completedate: String,
    val cover_flg: Int,
    val bold_flg: Int,
    val ocr_flg: Int,
    val vectorfont_flg: Int,
    val bind_flg: Int,
    val color: String,
    val resolution: Int,
    val compress: Int,
    val tilt: Int,
    val autotune_flg: Int,
    val margincut_flg: Int
)
