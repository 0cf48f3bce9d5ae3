/*
 * Suspending contract acting on one book; completion is reported through the continuation.
 */
package app.download2;

import continuations.Continuation;

import jp.co.talvaza.activity.data.book.entity.Book;

import stdlib.Unit;

public interface DownloadUseCase {
    Object download(final Book book, final Continuation<? super Unit> continuation);
}
