/*
 * Coroutine body that deletes one bookmark through the repository's bookBookmarkDao.delete and
 * then completes with Unit. It mirrors AddBookmarkContinuation and differs only in which DAO call
 * it makes. create builds a new instance from the same repository and bookmark, bound to the
 * supplied continuation. invoke runs that copy immediately, so each launch gets its own
 * continuation.
 */
package app.book.repository;

import jp.co.talvaza.activity.data.book.entity.BookBookmark;

import qd.ResultKt;
import qd.Unit;

import tg.CoroutineScope;

import ce.Function2;

import ud.Continuation;

import vd.CoroutineSingletons;

import wd.DebugMetadata;
import wd.SuspendLambda;

@DebugMetadata(c = "jp.co.talvaza.activity.data.book.repository.BookRepositoryImpl$removeBookmark$2", f = "BookRepository.kt", l = {}, m = "invokeSuspend")
public final class RemoveBookmarkContinuation extends SuspendLambda implements Function2 {
    public final BookBookmark bookmark;
    public final BookRepositoryImpl repository;

    public RemoveBookmarkContinuation(BookRepositoryImpl bookRepositoryImpl, BookBookmark bookBookmark, Continuation<? super RemoveBookmarkContinuation> continuation) {
        super(2, (Continuation) continuation);
        repository = bookRepositoryImpl;
        bookmark = bookBookmark;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Runs without suspending, so the delete has finished before Unit is returned.
        repository.bookBookmarkDao.delete(bookmark);
        return Unit.INSTANCE;
    }

    // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The value argument is ignored; the only thing that differs between copies is the
        // continuation.
        return (Continuation<Unit>) (Continuation) new RemoveBookmarkContinuation(repository, bookmark, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((RemoveBookmarkContinuation) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
