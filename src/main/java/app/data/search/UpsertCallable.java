/*
 * Writes one User through the DAO's insert-or-replace adapter inside a transaction, so a row with
 * the same id is overwritten, and returns Unit for the coroutine caller.
 */
package app.data.search;

import java.util.concurrent.Callable;

import jp.co.talvaza.activity.data.user.entity.User;

import kotlin.Unit;

import androidx.room.RoomDatabase;

public final class UpsertCallable implements Callable {
    public final UserDaoImpl dao;
    public final User user;

    public UpsertCallable(UserDaoImpl dao, User user) {
        this.dao = dao;
        this.user = user;
    }

    @Override
    public final Object call() {
        UserDaoImpl dao = this.dao;
        RoomDatabase database = dao.db;
        database.beginTransaction();
        try {
            dao.insertAdapter.insert(user);
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // If the insert threw, setTransactionSuccessful never ran and ending the transaction
            // rolls it back.
            database.endTransaction();
        }
    }
}
