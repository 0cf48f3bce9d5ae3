/*
 * Declares the operations that link books with their download records, looked up by book id, asin
 * or status. Methods that take a continuation suspend, those returning d0_2 are observed, and
 * getDownloadQueue and getBookWithDownload return their results directly.
 */
package app.book.dao;

import java.util.ArrayList;

import jp.co.talvaza.activity.data.book.entity.BookDownloadRef;
import jp.co.talvaza.activity.data.book.entity.BookWithDownload;

import kotlinx.coroutines.flow.d0_2;

import coroutines.Continuation;
import suspending.SuspendContinuation;

public interface BookDownloadDao {
    Object deleteDownloadRefForBook(String bookId, SuspendContinuation continuation);

    d0_2 observeDownloadByBookId(String bookId);

    d0_2 observeDownloadByAsin(String asin);

    d0_2 observeBooksWithDownload();

    d0_2 observeDownloadingBooks();

    ArrayList getDownloadQueue();

    d0_2 observeCompletedDownloads();

    Object insertDownloadRef(BookDownloadRef ref, Continuation<? super Long> continuation);

    BookWithDownload getBookWithDownload(String bookId);

    d0_2 observeBooksByStatus(int status);

    d0_2 observeAllDownloads();

    d0_2 observeBookWithDownload(String bookId);
}
