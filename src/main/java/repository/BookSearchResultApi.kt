/*
 * Three GETs: body summaries per book, the matching pages of one book, and a paged book search.
 * Retrofit returns the Response for any HTTP status and throws on network failure.
 * SearchResultMapper therefore checks isSuccessful and wraps its call in runCatching.
 */
package repository

import jp.co.talvaza.activity.data.search_result.detail.entity.BodyDetail
import jp.co.talvaza.activity.data.search_result.entity.BookBodyPage
import jp.co.talvaza.activity.data.search_result.response.BookSearchesBodyResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * Retrofit endpoints for in-book text search. Each call sends the access token in a "token" header
 * and returns the raw Response, so callers check status and body themselves.
 */
interface BookSearchResultApi {

    /**
     * Query key is "book_ids" here but "book_id" on the pages endpoint.
     */
    @GET("/api/v1/talvaza_app/reader/book_bodies/bodies")
    suspend fun getBookBodies(
        @Header("token") token: String,
        @Query("book_ids") bookId: String,
        @Query("word") word: String
    ): Response<Map<String, BodyDetail>>

    /**
     * One book per call; the map's string keys are taken as they come from the JSON object.
     */
    @GET("/api/v1/talvaza_app/reader/book_bodies/pages")
    suspend fun getBookPages(
        @Header("token") token: String,
        @Query("book_id") bookId: String,
        @Query("word") word: String
    ): Response<Map<String, BookBodyPage>>

    /**
     * Results are paged by start and limit; search_type selects what the word is matched against.
     */
    @GET("/api/v1/talvaza_app/reader/book_searches")
    suspend fun searchBooks(
        @Header("token") token: String,
        @Query("q") word: String,
        @Query("limit") limit: Int,
        @Query("start") start: Int,
        @Query("search_type") searchType: String
    ): Response<List<BookSearchesBodyResponse>>
}
