/*
 * A Java implementation of the suspending TokenAction: execute receives the caller's Continuation
 * as a plain parameter and hands the work to withContext on the IO dispatcher, returning either
 * its result or the suspension marker. SyncSyveTorContinuation gets this instance, so it reaches
 * the public api and bookDao fields.
 */
package app.syvetor.api;

import app.book.dao.BookDao;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import jp.co.talvaza.activity.data.token.entity.Token;

import kotlin.jvm.internal.Intrinsics;

public final class SyveTorRepositoryImpl implements TokenAction {

    public final BookDao bookDao;

    public final SyveTorApi api;

    /**
     * bookDao must be non-null; api is stored without a check.
     */
    public SyveTorRepositoryImpl(SyveTorApi api, BookDao bookDao) {
        Intrinsics.checkNotNullParameter(bookDao, "bookDao");
        this.api = api;
        this.bookDao = bookDao;
    }

    @Override
    public final Object execute(Token token, Continuation continuation) {
        // Runs the removed-books sync for this token on the IO dispatcher and resumes the caller's
        // continuation.
        return BuildersKt.withContext(Dispatchers.getIO(),
                new SyncSyveTorContinuation(this, token, null), continuation);
    }
}
