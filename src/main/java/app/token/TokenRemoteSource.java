/*
 * Declares two continuation-based calls that take a Token. One fetches results for a tag and page
 * size, and the other counts items for a route.
 */
package app.token;

import jp.co.talvaza.activity.data.token.entity.Token;

import stdlib.Unit;

import coroutines.Continuation;

public interface TokenRemoteSource {

    Object fetchResult(Token token, String tag, int pageSize, Continuation<? super Unit> continuation);

    Object countItems(Token token, String route, Continuation<? super Integer> continuation);
}
