/*
 * Room-backed UserRepository over the user table. Single writes wrap the shared insert adapter or
 * delete statement in a Callable and run it through CoroutinesRoom.execute as a transaction.
 * replaceUser instead opens a withTransaction block, so several DAO calls share one transaction.
 * get exposes a Flow that reruns a single-row query whenever the user table changes.
 */
package app.data.search;

import java.util.concurrent.RejectedExecutionException;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.TransactionElement;

import jp.co.talvaza.activity.data.user.entity.User;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;

public final class UserDaoImpl implements UserRepository {
    public final RoomDatabase db;
    public final UserInsertAdapter insertAdapter;
    public final UserDeleteStatement deleteStatement;

    /**
     * Both helpers are bound to the same database and are reused by every write this DAO makes.
     */
    public UserDaoImpl(RoomDatabase database) {
        db = database;
        insertAdapter = new UserInsertAdapter(database, 1);
        deleteStatement = new UserDeleteStatement(database);
    }

    @Override
    public final Object replaceUser(User user, Continuation<? super Unit> continuation) {
        UpsertTransaction transaction = new UpsertTransaction(UserDaoImpl.this, user);
        RoomDatabase ROOM = UserDaoImpl.this.db;
        // Clearing and saving run in one transaction, so a reader never sees the table empty.
        return androidx.room.RoomDatabaseKt.withTransaction(ROOM, transaction, continuation);
    }

    @Override
    public final Object saveUser(User user, Continuation<? super Unit> continuation) {
        UpsertCallable callable = new UpsertCallable(UserDaoImpl.this, user);
        // True marks the call as transactional, which matches the transaction UpsertCallable opens
        // itself.
        return androidx.room.CoroutinesRoom.execute(UserDaoImpl.this.db, true, callable, continuation);
    }

    @Override
    public final Object clearDownloads(Continuation<? super Unit> continuation) {
        DeleteAllCallable callable = new DeleteAllCallable(UserDaoImpl.this);
        return androidx.room.CoroutinesRoom.execute(UserDaoImpl.this.db, true, callable, continuation);
    }

    @Override
    public final Flow get() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM user LIMIT 1", 0);
        String[] tableNames = {"user"};
        GetUserCallable callable = new GetUserCallable(UserDaoImpl.this, statement);
        // False runs the query outside a transaction. The table list tells Room which changes
        // rerun GetUserCallable, and that callable emits null while the table is empty.
        return androidx.room.CoroutinesRoom.createFlow(UserDaoImpl.this.db, false, tableNames, callable);
    }
}
