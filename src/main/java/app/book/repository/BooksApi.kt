/*
 * Retrofit declarations for the reader's book list: both are suspend GETs that send the login
 * token as a header and return the raw Response, so callers check the HTTP status themselves.
 */
package app.book.repository

import jp.co.talvaza.activity.data.book.response.BookResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * Paging runs by book id, downward for older books and upward for new ones.
 */
interface BooksApi {
    /**
     * Both calls share this path; lt_book_id asks for ids below lastBookId, and a null query is
     * left out of the request.
     */
    @GET("/api/v1/talvaza_app/reader/books")
    suspend fun fetchOlderBooks(
        @Header("token") token: String,
        @Query("lt_book_id") lastBookId: Int?,
        @Query("limit") limit: Int?
    ): Response<List<BookResponse>>

    /**
     * gt_book_id asks for ids above lastBookId; with no limit parameter, the page size is set by
     * the server.
     */
    @GET("/api/v1/talvaza_app/reader/books")
    suspend fun fetchNewBooks(
        @Header("token") token: String,
        @Query("gt_book_id") lastBookId: Int?
    ): Response<List<BookResponse>>
}
