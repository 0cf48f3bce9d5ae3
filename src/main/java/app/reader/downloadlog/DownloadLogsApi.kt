/*
 * Declares the form-encoded POST for a reader download log: the token goes in a header named
 * token, user id, filename, asin and download type go as form fields, and the raw Response is
 * returned.
 */
package app.reader.downloadlog

import retrofit2.http.Field as c_2
import retrofit2.http.FormUrlEncoded as e_2
import retrofit2.http.Header as i_2
import retrofit2.http.POST as o_2
import jp.co.talvaza.activity.data.reader.response.DownloadLogsResponse
import retrofit2.Response as a0_2

interface DownloadLogsApi {

    @e_2
    @o_2("/api/v1/talvaza_app/reader/download_logs")
    suspend fun postDownloadLog(
        @i_2("token") token: String,
        @c_2("user_id") userId: Int,
        @c_2("filename") filename: String,
        @c_2("asin") asin: String,
        @c_2("download_type") downloadType: String,
    ): a0_2<DownloadLogsResponse>
}
