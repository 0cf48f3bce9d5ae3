/*
 * Coroutine body that inserts one jump position through the repository's jumpHistoryDao and then
 * completes with Unit. JumpHistoryRepositoryImpl.addJumpPosition passes this body to withContext
 * along with its dispatcher, so the insert runs on that dispatcher and not on the caller's thread.
 * create copies the repository and the position into a new instance tied to the given
 * continuation. invoke runs that copy immediately, with Unit as its input.
 */
package app.book.repository;

import jp.co.talvaza.activity.data.book.entity.JumpPosition;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "jp.co.talvaza.activity.data.book.repository.JumpHistoryRepositoryImpl$addJumpPosition$2", f = "JumpHistoryRepository.kt", l = {}, m = "invokeSuspend")
public final class AddJumpPositionContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final JumpPosition position;
    public final JumpHistoryRepositoryImpl repository;

    public AddJumpPositionContinuation(JumpHistoryRepositoryImpl jumpHistoryRepositoryImpl, JumpPosition jumpPosition, Continuation<? super AddJumpPositionContinuation> continuation) {
        super(2, (Continuation) continuation);
        repository = jumpHistoryRepositoryImpl;
        position = jumpPosition;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows a failed result, so if the body is handed an error, no insert
        // takes place.
        ResultKt.throwOnFailure(result);
        repository.jumpHistoryDao.insert(position);
        return Unit.INSTANCE;
    }

    // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AddJumpPositionContinuation(repository, position, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((AddJumpPositionContinuation) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
