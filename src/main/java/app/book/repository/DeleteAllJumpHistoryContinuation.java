/*
 * Coroutine body that empties the jump history through jumpHistoryDao.clearAll and then completes
 * with Unit. JumpHistoryRepositoryImpl.clearJumpHistory builds it with a null completion and hands
 * it to withContext, which runs it on the repository's dispatcher. create then makes a fresh
 * instance bound to the real continuation, and invoke runs that copy at once with Unit as its
 * input.
 */
package app.book.repository;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "jp.co.talvaza.activity.data.book.repository.JumpHistoryRepositoryImpl$deleteAll$2", f = "JumpHistoryRepository.kt", l = {}, m = "invokeSuspend")
public final class DeleteAllJumpHistoryContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // This is the only captured state. clearAll is called with no arguments, so nothing limits the
    // clear to one book.
    public final JumpHistoryRepositoryImpl repository;

    public DeleteAllJumpHistoryContinuation(JumpHistoryRepositoryImpl jumpHistoryRepositoryImpl, Continuation<? super DeleteAllJumpHistoryContinuation> continuation) {
        super(2, (Continuation) continuation);
        repository = jumpHistoryRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        repository.jumpHistoryDao.clearAll();
        return Unit.INSTANCE;
    }

    // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DeleteAllJumpHistoryContinuation(repository, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((DeleteAllJumpHistoryContinuation) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
