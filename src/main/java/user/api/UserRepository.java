/*
 * Declares user storage operations: suspending calls that clear the stored user and save a token,
 * plus a flow that emits the current user.
 */
package user.api;

import jp.co.talvaza.activity.data.token.entity.Token;
import jp.co.talvaza.activity.data.user.entity.User;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface UserRepository {

    Object clearUser(Continuation<? super Unit> continuation);

    Object saveToken(Token token, Continuation<? super Unit> continuation);

    Flow<User> getUserFlow();
}
