/*
 * Holds one book record as immutable values with no logic of its own; property names stand as
 * written in snake_case, and the nullable types mark values that may be absent, while ids,
 * filename, order code and download URL must always be present.
 */
package jp.co.talvaza.activity.data.book.response

import androidx.annotation.Keep

@Keep
data class BookResponse (
    val book_id : Int,
    val queue_id : Int?,
    val filename : String,
    val user_id : Int,
    val order_id :Int,
    val reg_date :String?,
    val order_code :String,
    val isbn : String?,
    val asin : String?,
    val download_url : String,
    val bs_cover_image_url : String?,
    val bs_cover_thumb_image_url : String?,
    val bs_spine_image_url :String?,
    val bs_spine_thumb_image_url : String?,
    val amazon_image_url :String?,
    val optimize_filename :String?,
    val optimize_completedate :String?,
    val cover_flg : Int?,
    val bold_flg : Int?,
    val ocr_flg : Int?,
    val vectorfont_flg : Int?,
    val bind_flg : Int?,
    val color : String?,
    val resolution : Int?,
    val compress : Int?,
    val tilt : Int?,
    val optimize_type : String?,
    val autotune_flg : Int?,
    val margincut_flg : Int?,
    val last_read_at : String?,
    )
