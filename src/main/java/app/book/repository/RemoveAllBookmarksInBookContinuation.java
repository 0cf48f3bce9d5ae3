/*
 * Coroutine body that removes every bookmark of one book by passing the captured bookId to the
 * repository's bookBookmarkDao.deleteByBookId, then completes with Unit. create copies the
 * repository and the id into a new instance tied to the given continuation. invoke runs that copy
 * at once with Unit as its input. With no suspension point, the delete runs synchronously on
 * whatever thread executes the body.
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

@DebugMetadata(c = "jp.co.talvaza.activity.data.book.repository.BookRepositoryImpl$removeAllBookmarkInBook$2", f = "BookRepository.kt", l = {}, m = "invokeSuspend")
public final class RemoveAllBookmarksInBookContinuation extends SuspendLambda implements Function2 {
    public final String bookId;
    public final BookRepositoryImpl repository;

    public RemoveAllBookmarksInBookContinuation(BookRepositoryImpl bookRepositoryImpl, String str, Continuation<? super RemoveAllBookmarksInBookContinuation> continuation) {
        super(2, (Continuation) continuation);
        repository = bookRepositoryImpl;
        bookId = str;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the result is rethrown here, so no rows are deleted in that case.
        ResultKt.throwOnFailure(result);
        repository.bookBookmarkDao.deleteByBookId(bookId);
        return Unit.INSTANCE;
    }

    // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RemoveAllBookmarksInBookContinuation(repository, bookId, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((RemoveAllBookmarksInBookContinuation) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
