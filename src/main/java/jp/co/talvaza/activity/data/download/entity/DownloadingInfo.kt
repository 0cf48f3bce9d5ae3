/*
 * Tracks an in-flight download's progress and file path; fileSize stays 0 until it is set.
 */
package jp.co.talvaza.activity.data.download.entity

data class DownloadingInfo(
    val id: String,
    var progress: Float,
    val filePath: String
) {
    var fileSize: Long = 0L
}
