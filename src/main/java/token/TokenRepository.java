/*
 * Token access contract. fetch returns a Token directly, while login and refreshToken are Kotlin
 * suspend functions, which Java sees with a trailing Continuation and an Object result.
 */
package token;

import jp.co.talvaza.activity.data.token.entity.Token;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface TokenRepository {

    Token fetch();

    Unit getProfile();

    Object login(String email, String password, Continuation<? super Unit> $completion);

    Object refreshToken(Continuation<? super Token> $completion);

}
