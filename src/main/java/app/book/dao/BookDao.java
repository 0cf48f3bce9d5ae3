/*
 * Declares the data operations on books: inserting one book or a list, finding, updating, setting
 * the last-read time, counting, observing and checking one book by id, deleting a list, and
 * clearing everything. Most methods return Object and take a trailing argument typed on the value
 * they produce, for example Long for a single insert, List<Long> for a list insert and Integer for
 * each count. exists and clearAll are plain synchronous calls.
 */
package app.book.dao;

import java.time.LocalDateTime;
import java.util.List;

import jp.co.talvaza.activity.data.book.entity.Book;

import kotlinx.coroutines.flow.d0_2;

public abstract interface BookDao {
    public abstract Object insertBook(Book book, ud.d_2<? super Long> c);

    /**
     * Takes the whole list in one call. Its trailing argument is typed on a List<Long>, one Long
     * per inserted book.
     */
    public abstract Object insertBooks(List<Book> l, ud.d_2<? super List<Long>> c);



    public abstract Object findBook(FindBookContinuation query);

    public abstract Object updateBook(UpdateBookContinuation book);

    public abstract Object updateLastReadAt(String id,
            LocalDateTime lastReadAt, UpdateLastReadAtContinuation callback);

    public abstract Object updateById(String id,
            UpdateByIdContinuation data);

    public abstract Object countRecords(ud.d_2<? super Integer> continuation);

    public abstract d0_2 observeById(String id);

    public abstract boolean exists(String id);

    public abstract Object deleteBooks(List<Book> l, ud.d_2<? super qd.w_2> c);

    public abstract void clearAll();

    public abstract Object countEntries(ud.d_2<? super Integer> continuation);

    public abstract Object countBooks(ud.d_2<? super Integer> continuation);
}
