/*
 * Contract for scheduling the background download of one book.
 */
package app.download2;

import jp.co.talvaza.activity.data.book.entity.Book;

public interface DownloadEnqueuer {
    void enqueue(final Book book);
}
