package app.norrovo

import jp.co.talvaza.activity.data.optimized_book.response.OptimizedBookResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * Optimized books, paged by queue id the way BooksApi pages books by book id: newest first, a null
 * query is left out of the request.
 */
interface NorroVoApi {
    /** lt_queue_id asks for queue ids below lastQueueId. */
    @GET("/api/v1/talvaza_app/reader/optimized_books")
    suspend fun fetchOlderBooks(
        @Header("token") token: String,
        @Query("lt_queue_id") lastQueueId: Int?,
        @Query("limit") limit: Int?
    ): Response<List<OptimizedBookResponse>>

    /** gt_queue_id asks for queue ids above lastQueueId; the server sets the page size. */
    @GET("/api/v1/talvaza_app/reader/optimized_books")
    suspend fun fetchNewBooks(
        @Header("token") token: String,
        @Query("gt_queue_id") lastQueueId: Int?
    ): Response<List<OptimizedBookResponse>>
}
