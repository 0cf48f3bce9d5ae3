package user.api

import jp.co.talvaza.activity.data.user.response.UserResponse
import retrofit2.Response

interface UserApi {

    /**
     * Fetches the reader user; the access token goes in the "token" query parameter, not a header.
     */
    @aj.f_2("/api/v1/talvaza_app/reader/user")
    suspend fun fetchUser(@aj.i_2("token") token: String): Response<UserResponse>
}
