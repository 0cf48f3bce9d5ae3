/*
 * Coroutine body that inserts one bookmark through the repository's bookBookmarkDao and then
 * completes with Unit. invoke uses create to build a fresh copy bound to the caller's continuation
 * and runs that copy at once. The body has no suspension point, so the insert happens
 * synchronously on whatever thread the body was dispatched to.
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

@DebugMetadata(c = "jp.co.talvaza.activity.data.book.repository.BookRepositoryImpl$addBookmark$2", f = "BookRepository.kt", l = {}, m = "invokeSuspend")
public final class AddBookmarkContinuation extends SuspendLambda implements Function2 {
    // Captured when the body is built and handed unchanged to each copy made by create.
    public final BookBookmark bookmark;
    public final BookRepositoryImpl repository;

    public AddBookmarkContinuation(BookRepositoryImpl bookRepositoryImpl, BookBookmark bookBookmark, Continuation<? super AddBookmarkContinuation> continuation) {
        super(2, (Continuation) continuation);
        repository = bookRepositoryImpl;
        bookmark = bookBookmark;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the result is rethrown here, so no insert happens in that case.
        ResultKt.throwOnFailure(result);
        repository.bookBookmarkDao.insert(bookmark);
        return Unit.INSTANCE;
    }

    // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AddBookmarkContinuation(repository, bookmark, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((AddBookmarkContinuation) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
