/*
 * Gets reader tokens from TokenApi and keeps the latest one in TokenPref: refreshToken sends the
 * stored master token, login sends credentials with a stored device key, and fetch reads the saved
 * token back. Both network paths turn a Moshi JsonDataException into AuthenticationFailedException
 * and a missing response body into UnknownException, and any other exception passes through
 * unchanged.
 */
package token

import java.util.UUID
import jp.co.talvaza.activity.data.error.entity.AppError
import jp.co.talvaza.activity.data.error.entity.AppError.ApiException.AuthenticationFailedException
import jp.co.talvaza.activity.data.error.entity.AppError.ApiException.UnknownException
import jp.co.talvaza.activity.data.token.entity.Token
import jp.co.talvaza.activity.data.token.repository.DeviceInfoPref
import jp.co.talvaza.activity.data.token.repository.TokenPref
import com.squareup.moshi.JsonDataException as v_2

class TokenRepositoryImpl internal constructor(
    private val tokenApi: TokenApi,
    private val tokenPref: TokenPref,
    private val deviceInfoPref: DeviceInfoPref
) : TokenRepository {

    @Throws(AppError.ApiException::class)
    override suspend fun refreshToken(): Token {
        val token = tokenPref.fetch()
        val response = try {
            tokenApi.refreshToken(token.masterToken)
        } catch (cause: v_2) {
            throw AuthenticationFailedException(cause)
        }
        return try {
            // Retrofit gives a null body for non-2xx responses, so an HTTP error such as 401
            // surfaces as UnknownException, which the JsonDataException catch below does not
            // intercept.
            val result = response.body() ?: throw UnknownException(null)
            tokenPref.save(result.toEntity())
            result.toEntity()
        } catch (cause: v_2) {
            throw AuthenticationFailedException(cause)
        }
    }

    override fun clear() = tokenPref.clear()

    @Throws(AppError.ApiException::class)
    override suspend fun login(email: String, password: String) {
        var deviceInfo = deviceInfoPref.fetch()
        // Generate and persist a device key when none is stored yet
        val deviceKey = if (deviceInfo.deviceKey.isBlank()) {
            val newKey = UUID.randomUUID().toString()
            deviceInfo = deviceInfo.copy(deviceKey = newKey)
            // The key is saved before the request is sent, so it is kept even if the login fails,
            // and later attempts reuse it.
            deviceInfoPref.save(deviceInfo)
            deviceInfo.deviceKey
        } else {
            deviceInfo.deviceKey
        }
        val response = try {
            tokenApi.login(
                email = email,
                password = password,
                deviceKey = deviceKey,
                os = "android"
            )
        } catch (cause: v_2) {
            throw AuthenticationFailedException(cause)
        }
        return try {
            tokenPref.save((response.body() ?: throw UnknownException(null)).toEntity())
        } catch (cause: v_2) {
            throw AuthenticationFailedException(cause)
        }
    }

    override fun fetch(): Token? {
        val token = tokenPref.fetch()

        // An empty stored token is reported as null, so callers check for null instead of
        // emptiness.
        return if (token.isEmpty()) null else token
    }
}
