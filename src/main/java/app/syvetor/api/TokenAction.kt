/*
 * Declared suspending, so Java implementers take an extra Continuation and return Object.
 */
package app.syvetor.api

import jp.co.talvaza.activity.data.token.entity.Token

/**
 * An action run against a token that completes through the continuation.
 */
interface TokenAction {

    suspend fun execute(token: Token): Unit?
}
