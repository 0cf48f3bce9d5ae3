/*
 * Implements the jump history store on top of a JumpPositionDao. Each write builds a small
 * coroutine body that holds its argument, so the DAO call happens on the I/O dispatcher while the
 * caller suspends. Each write then returns either the suspension marker or Unit. The insert and
 * clear-all bodies are separate top-level classes that hold the repository explicitly. The remove
 * and delete-old bodies are inner classes that reach jumpHistoryDao through the enclosing
 * instance.
 */
package app.book.repository;

import java.time.LocalDateTime;

import jp.co.talvaza.activity.data.book.entity.JumpHistory;
import jp.co.talvaza.activity.data.book.entity.JumpPosition;

import kotlinx.coroutines.flow.Flow;

import app.book.dao.JumpPositionDao;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Every write is passed to withContext together with the dispatcher chosen in the constructor. Reads return
 * the DAO's Flow directly.
 */
public final class JumpHistoryRepositoryImpl implements JumpHistoryRepository {
    /**
     * Used by every write body and by observeJumpHistory, and set only once, in the constructor.
     */
    public final JumpPositionDao jumpHistoryDao;
    public final CoroutineDispatcher dispatcher;

    /** リポジトリの初期化処理 */
    public JumpHistoryRepositoryImpl(JumpPositionDao bookDao) {
        // The dispatcher is fixed to Dispatchers.getIO(); no constructor argument can select a
        // different one.
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        // Intrinsics.checkNotNullParameter throws when the argument is null, so a null DAO fails at construction
        // rather than at first use.
        Intrinsics.checkNotNullParameter(bookDao, "jumpHistoryDao");
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");

        this.jumpHistoryDao = bookDao;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object clearJumpHistory(Continuation<? super Unit> clearJumpHistoryContinuation) {
        // The body is built with a null completion. withContext makes the running copy through
        // create, which binds it to the continuation that withContext manages.
        Object collect = BuildersKt.withContext(dispatcher, new DeleteAllJumpHistoryContinuation(this, null), clearJumpHistoryContinuation);
        // COROUTINE_SUSPENDED means the work has not finished yet, so returning that same marker
        // tells the caller to suspend and wait to be resumed. Any other result means the DAO call
        // completed inline, and the write reports Unit.
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object removeJumpPosition(JumpPosition position, Continuation<? super Unit> removeJumpPositionContinuation) {
        // No repository reference is passed here, because the inner class reaches jumpHistoryDao
        // through this enclosing instance.
        Object collect = BuildersKt.withContext(dispatcher, new RemoveJumpPositionContinuation(position, null), removeJumpPositionContinuation);
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object addJumpPosition(JumpPosition position, Continuation<? super Unit> addJumpPositionContinuation) {
        // AddJumpPositionContinuation is a top-level class, unlike the remove body, so this
        // repository has to be passed to it explicitly.
        Object collect = BuildersKt.withContext(dispatcher, new AddJumpPositionContinuation(this, position, null), addJumpPositionContinuation);
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Flow<JumpHistory> observeJumpHistory(String bookId) {
        // Throws at once on a null bookId, before the DAO is asked for a Flow, so the failure
        // shows up at the call and not later during collection.
        Intrinsics.checkNotNullParameter(bookId, "bookId");
        return jumpHistoryDao.observeByBook(bookId);
    }

    @Override
    public final Object deleteOldJumpPosition(LocalDateTime limit, Continuation<? super Unit> deleteJumpPositionContinuation) {
        // limit is passed on with no null check, and the body hands it straight to
        // jumpHistoryDao.deleteBefore.
        Object collect = BuildersKt.withContext(dispatcher, new DeleteOldJumpPositionContinuation(limit, null), deleteJumpPositionContinuation);
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return Unit.INSTANCE;
    }

    /**
     * Inner (non-static) body: each instance holds a hidden reference to the enclosing repository,
     * which is how invokeSuspend reaches jumpHistoryDao. create makes its copy within that same
     * enclosing instance.
     */
    @DebugMetadata(c = "jp.co.talvaza.activity.data.book.repository.JumpHistoryRepositoryImpl$removeJumpPosition$2", f = "JumpHistoryRepository.kt", l = {}, m = "invokeSuspend")
    final class RemoveJumpPositionContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
        final JumpPosition position;

        public RemoveJumpPositionContinuation(JumpPosition jumpPosition, Continuation<? super RemoveJumpPositionContinuation> continuation) {
            super(2, (Continuation) continuation);
            position = jumpPosition;
        }

        @Override
        public final Object invokeSuspend(Object result) {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            // Runs synchronously, but withContext has already moved execution onto the dispatcher,
            // so this DAO call stays off the caller's thread.
            jumpHistoryDao.delete(position);
            return Unit.INSTANCE;
        }

        // kotlin.coroutines.jvm.internal.BaseContinuationImpl
        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new RemoveJumpPositionContinuation(position, (Continuation) continuation);
        }

        @Override
        public final Object invoke(Object coroutineScope, Object continuation) {
            return ((RemoveJumpPositionContinuation) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    /**
     * Same shape as RemoveJumpPositionContinuation, but it captures a cutoff time instead of a
     * position.
     */
    @DebugMetadata(c = "jp.co.talvaza.activity.data.book.repository.JumpHistoryRepositoryImpl$deleteOldJumpPosition$2", f = "JumpHistoryRepository.kt", l = {}, m = "invokeSuspend")
    final class DeleteOldJumpPositionContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
        final LocalDateTime limit;

        public DeleteOldJumpPositionContinuation(LocalDateTime localDateTime, Continuation<? super DeleteOldJumpPositionContinuation> continuation) {
            super(2, (Continuation) continuation);
            limit = localDateTime;
        }

        @Override
        public final Object invokeSuspend(Object result) {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            // The cutoff is forwarded unchanged, and deleteBefore decides which rows count as old.
            jumpHistoryDao.deleteBefore(limit);
            return Unit.INSTANCE;
        }

        // kotlin.coroutines.jvm.internal.BaseContinuationImpl
        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new DeleteOldJumpPositionContinuation(limit, (Continuation) continuation);
        }

        @Override
        public final Object invoke(Object coroutineScope, Object continuation) {
            return ((DeleteOldJumpPositionContinuation) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }
}
