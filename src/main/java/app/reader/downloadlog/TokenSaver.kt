/*
 * One suspending call sending a log entry for a file, named by filename and asin.
 */
package app.reader.downloadlog

import jp.co.talvaza.activity.data.token.entity.Token

/**
 * Sends a download log for the token's user; a Java implementation returns a suspension marker or
 * a unit value.
 */
interface TokenSaver {
    suspend fun saveToken(token: Token, userId: Int, filename: String, asin: String)
}
