/*
 * Retrofit endpoint that returns the IDs of removed books for a token.
 */
package app.syvetor.api

import retrofit2.Response
import retrofit2.http.Header
import retrofit2.http.POST

interface SyveTorApi {
    @POST("/api/v1/talvaza_app/reader/removed_books")
    suspend fun fetchRemovedBookIds(@Header("token") token: String): Response<List<Int>>
}
