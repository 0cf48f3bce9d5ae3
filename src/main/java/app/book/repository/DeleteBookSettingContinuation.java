/*
 * Coroutine body that deletes a book setting by passing the captured settingId to the repository's
 * bookSettingDao.delete, then completes with Unit. create copies both captured values into a new
 * instance tied to the given continuation, and invoke runs that copy immediately. The body has no
 * suspension point, so the delete runs synchronously wherever the body is dispatched.
 */
package app.book.repository;

import qd.ResultKt;
import qd.Unit;

import tg.CoroutineScope;

import ce.Function2;

import ud.Continuation;

import vd.CoroutineSingletons;

import wd.DebugMetadata;
import wd.SuspendLambda;

@DebugMetadata(c = "jp.co.talvaza.activity.data.book.repository.BookRepositoryImpl$deleteBookSetting$2", f = "BookRepository.kt", l = {}, m = "invokeSuspend")
public final class DeleteBookSettingContinuation extends SuspendLambda implements Function2 {
    public final BookRepositoryImpl repository;
    // Forwarded unchanged to bookSettingDao.delete, which decides what a null or unknown id does.
    public final String settingId;

    public DeleteBookSettingContinuation(BookRepositoryImpl bookRepositoryImpl, String str, Continuation<? super DeleteBookSettingContinuation> continuation) {
        super(2, (Continuation) continuation);
        repository = bookRepositoryImpl;
        settingId = str;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        repository.bookSettingDao.delete(settingId);
        return Unit.INSTANCE;
    }

    // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DeleteBookSettingContinuation(repository, settingId, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((DeleteBookSettingContinuation) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
