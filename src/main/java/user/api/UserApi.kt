package user.api

import jp.co.talvaza.activity.data.user.response.UserResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

interface UserApi {

    /**
     * Fetches the reader user; the access token goes in the "token" header.
     */
    @GET("/api/v1/talvaza_app/reader/user")
    suspend fun fetchUser(@Header("token") token: String): Response<UserResponse>
}
