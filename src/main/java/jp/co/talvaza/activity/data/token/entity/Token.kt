/*
 * Pairs master and access tokens; isEmpty is true only when both are empty.
 */
package jp.co.talvaza.activity.data.token.entity

data class Token(
    val masterToken: String,
    val accessToken: String
) {
    fun isEmpty(): Boolean = masterToken.isEmpty() && accessToken.isEmpty()
}
