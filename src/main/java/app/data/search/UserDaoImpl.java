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

/**
 * Room-backed user table access; writes go through the transaction executor and reads are exposed
 * as a Flow.
 */
public final class UserDaoImpl implements UserDao {
    public final RoomDatabase db;
    public final UserInsertAdapter insertAdapter;
    public final UserDeleteStatement deleteStatement;

    public UserDaoImpl(RoomDatabase database) {
        db = database;
        // Strategy 1 is passed straight to the insertion adapter; its SQL is INSERT OR REPLACE, so
        // an existing id is overwritten.
        insertAdapter = new UserInsertAdapter(database, 1);
        deleteStatement = new UserDeleteStatement(database);
    }

    @Override
    public final Object upsert(User user, Continuation<? super Unit> continuation) {
        UpsertTransaction transaction = new UpsertTransaction(UserDaoImpl.this, user);
        RoomDatabase ROOM = UserDaoImpl.this.db;
        r1.r_2 transactionBlock = new r1.r_2(ROOM, transaction, null);
        // An active transaction element in the caller's context means this coroutine is already
        // inside a transaction.
        TransactionElement transactionElement = continuation.getContext().j(TransactionElement.t);
        ContinuationInterceptor interceptor = transactionElement != null ? transactionElement.r : null;
        // Reusing that transaction's dispatcher keeps the nested upsert on the thread that holds
        // the connection rather than queueing a second transaction.
        if (interceptor != null) {
            return androidx.emoji2.text.b_2.d1(continuation, interceptor, transactionBlock);
        }
        CoroutineContext context = continuation.getContext();
        // Cancellable continuation bound to the caller, resumed by the executor task when the
        // transaction finishes.
        tg.j_2 cancellableContinuationImpl = new tg.j_2<>(1, tg.f0_2.o(continuation));
        cancellableContinuationImpl.s();
        try {
            r1.z_2 executor = ROOM.c;
            // The executor must be set before any transaction is run; a null executor throws
            // instead of running the block on the caller's thread.
            if (executor == null) {
                Intrinsics.l("internalTransactionExecutor");
                throw null;
            }
            executor.execute(new r1.q_2(context, cancellableContinuationImpl, ROOM, transactionBlock));
        } catch (RejectedExecutionException e) {
            cancellableContinuationImpl.v(new IllegalStateException("Unable to acquire a thread to perform the database transaction.", e));
        }
        // Returns either the finished result or the suspended marker, for the caller to wait on.
        Object r = cancellableContinuationImpl.r();
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        return r;
    }

    @Override
    public final Object saveUser(User user, UpsertContinuation continuation) {
        UpsertCallable callable = new UpsertCallable(UserDaoImpl.this, user);
        return dh.b_2.u(UserDaoImpl.this.db, callable, continuation);
    }

    @Override
    public final Object deleteAll(ContinuationImpl continuation) {
        DeleteAllCallable callable = new DeleteAllCallable(UserDaoImpl.this);
        return dh.b_2.u(UserDaoImpl.this.db, callable, continuation);
    }

    @Override
    public final Flow get() {
        // Reads at most one row, so only a single stored user is ever returned.
        RoomSQLiteQuery statement = RoomSQLiteQuery.c("SELECT * FROM user LIMIT 1", 0);
        String[] tableNames = {"user"};
        GetUserCallable callable = new GetUserCallable(UserDaoImpl.this, statement);
        // Watching the user table makes the Flow re-query after every write to it.
        return dh.b_2.o(UserDaoImpl.this.db, false, tableNames, callable);
    }
}
