/*
 * Retrofit call for one file: @Url takes the given string as the whole request URL, the access
 * token goes in a header named token, and the caller closes the body.
 */
package app.download

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Fetches a book's file from its absolute download URL; the body is streamed, not buffered.
 */
interface DownloadApi {
    @Streaming
    @GET
    suspend fun download(
        @Url url: String,
        @Header("token") token: String,
    ): Response<ResponseBody>
}
