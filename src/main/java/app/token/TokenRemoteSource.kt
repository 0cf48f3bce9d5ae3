/*
 * Reading-log calls by token, named generically: tag and route name the book, pageSize is the page
 * reached.
 */
package app.token

import jp.co.talvaza.activity.data.token.entity.Token

interface TokenRemoteSource {

    /**
     * Sends the page reached in the book; the result carries no value beyond Unit.
     */
    suspend fun fetchResult(token: Token, tag: String, pageSize: Int)

    /**
     * The last page read in the book as the server holds it.
     */
    suspend fun countItems(token: Token, route: String): Int
}
