/*
 * Implements the user repository over a token store and a user DAO. Clearing and reading the user
 * go straight to the DAO, while saving a token runs a coroutine block on the IO dispatcher. Both
 * suspending methods hand back the suspended marker when the underlying call suspends, and Unit
 * once it has finished.
 */
package user.api;

import jp.co.talvaza.activity.data.token.entity.Token;
import jp.co.talvaza.activity.data.user.entity.User;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.BuildersKt;

public final class UserRepositoryImpl implements UserRepository {

    public final UserApi tokenStore;
    public final app.data.search.UserRepository userDao;

    public UserRepositoryImpl(UserApi tokenStore, app.data.search.UserRepository userDao) {
        // Only userDao is null-checked; tokenStore is stored as given.
        Intrinsics.checkNotNullParameter(userDao, "userDao");
        this.tokenStore = tokenStore;
        this.userDao = userDao;
    }

    @Override
    public final Object clearUser(Continuation<? super Unit> continuation) {
        // Clearing calls the DAO's clearDownloads; its result value is dropped, and Unit is
        // returned when it finishes without suspending.
        Object result = this.userDao.clearDownloads(continuation);
        if(result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object saveToken(Token token, Continuation<? super Unit> continuation) {
        // The work runs in SyncUserContinuation, which gets this repository and the token;
        // withContext runs it on the IO dispatcher and resumes the caller afterwards.
        Object result = BuildersKt.withContext(Dispatchers.getIO(), new SyncUserContinuation(this, token, null), continuation);
        if(result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Flow<User> getUserFlow() {
        return this.userDao.get();
    }
}
