/*
 * Plain data holder for one download-log record, with snake_case fields such as log_id and
 * del_flg.
 */
package jp.co.talvaza.activity.data.reader.response

data class DownloadLogsResponse(
    val log_id: Int,
    val user_id: Int,
    val download_type: String,
    val asin: String,
    val filename: String,
    val reg_date: String,
    val del_flg: Int,
)
