package app.reader.downloadlog

import aj.c_2
import aj.e_2
import aj.i_2
import aj.o_2
import jp.co.talvaza.activity.data.reader.response.DownloadLogsResponse
import yi.a0_2

interface DownloadLogsApi {

    /**
     * Form-encoded POST; the token travels as a header while the other four values go in the form
     * body.
     */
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
