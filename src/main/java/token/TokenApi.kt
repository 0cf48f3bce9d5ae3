/*
 * Declares Retrofit calls on one token path: GET exchanges master_token for a new token, and
 * form-encoded POST logs in. Returning Response means HTTP error statuses arrive as values, not
 * exceptions.
 */
package token

import jp.co.talvaza.activity.data.token.response.TokenResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface TokenApi {
    @GET("/api/v1/talvaza_app/reader/token")
    suspend fun refreshToken(@Query("master_token") masterToken: String):
            Response<TokenResponse>

    @POST("/api/v1/talvaza_app/reader/token")
    @FormUrlEncoded
    suspend fun login(
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("device_key") deviceKey: String,
        @Field("os") os: String
    ): Response<TokenResponse>
}
