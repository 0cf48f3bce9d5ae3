/*
 * Suspend block for RoomDatabase.withTransaction: invoked with the transaction's continuation, it
 * runs UserRepository's default replaceUser on the DAO, so that body executes inside the
 * transaction UserDaoImpl.replaceUser opened.
 */
package app.data.search;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import jp.co.talvaza.activity.data.user.entity.User;

public final class UpsertTransaction implements Function1 {
    public final UserDaoImpl dao;
    public final User user;

    public UpsertTransaction(UserDaoImpl dao, User user) {
        this.dao = dao;
        this.user = user;
    }

    @Override
    public final Object invoke(Object value) {
        Continuation continuation = (Continuation) value;
        UserDaoImpl dao = this.dao;
        // getClass throws NullPointerException when dao is null, before the default implementation
        // is reached.
        dao.getClass();
        return UserRepository.DefaultImpls.replaceUser(dao, user, continuation);
    }
}
