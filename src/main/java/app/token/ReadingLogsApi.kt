/*
 * Retrofit declarations for posting the page reached as a form and fetching the last log. Both put
 * the access token in a header named token and return the raw Response, leaving status and body
 * checks to the caller.
 */
package app.token

import jp.co.talvaza.activity.data.reading_log.response.ReadingLogResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Reading logs: the page a person reached in a book, and the last one the server holds. A book is
 * named by book_id, an optimized book by queue_id; a null value is left out of the request.
 */
interface ReadingLogsApi {
    /**
     * Needed because the parameters are sent as Field form values.
     */
    @FormUrlEncoded
    @POST("/api/v1/talvaza_app/reader/reading_logs")
    suspend fun postReadingLog(
        @Header("token") token: String,
        @Field("book_id") bookId: Int?,
        @Field("queue_id") queueId: Int?,
        @Field("page") page: Int,
        @Field("app_type") appType: String
    ): Response<ReadingLogResponse>

    @GET("/api/v1/talvaza_app/reader/reading_logs/last")
    suspend fun fetchLastReadingLog(
        @Header("token") token: String,
        @Query("book_id") bookId: Int?,
        @Query("queue_id") queueId: Int?
    ): Response<ReadingLogResponse>
}
