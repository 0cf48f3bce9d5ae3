/*
 * Holds the token pair read from an API response; toEntity copies its snake_case fields onto a
 * Token.
 */
package jp.co.talvaza.activity.data.token.response

import jp.co.talvaza.activity.data.token.entity.Token

/**
*APIレスポンス (トークン情報)。
*/
data class TokenResponse(
    val master_token: String,
    val access_token: String,
) {
    fun toEntity(): Token {
        return Token(
            masterToken = master_token,
            accessToken = access_token
        )
    }
}
