/*
 * Takes a Token and a Continuation, and returns an Object result.
 */
package app.syvetor.api;

import jp.co.talvaza.activity.data.token.entity.Token;

public interface TokenAction {

    Object execute(Token token, Continuation continuation);
}
