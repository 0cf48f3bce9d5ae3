/*
 * Hands the continuation, the IO dispatcher and a SyncSyveTorContinuation built from this object
 * and the token to d1, and returns its result. Only bookDao is null-checked on construction.
 */
package app.syvetor.api;

import app.book.dao.BookDao;

import coroutines.Dispatchers;

import jp.co.talvaza.activity.data.token.entity.Token;

import runtime.ParamChecksKt;

public final class BookTokenAction implements TokenAction {

    public final BookDao bookDao;

    public final SyveTorApi scope;

    public BookTokenAction(SyveTorApi scope, BookDao bookDao) {
        ParamChecksKt.checkNotNullParameter(bookDao, "bookDao");
        this.scope = scope;
        this.bookDao = bookDao;
    }

    @Override
    public final Object execute(Token token, Continuation continuation) {
        return androidx.emoji2.text.b_2.d1(continuation, Dispatchers.IO,
                new SyncSyveTorContinuation(this, token, null));
    }
}
