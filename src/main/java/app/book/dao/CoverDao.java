/*
 * Declares inserting one cover entity and deleting every cover of a book, each returning Object
 * with a trailing unit-typed argument.
 */
package app.book.dao;

import jp.co.talvaza.activity.data.book.entity.BookCover;

public abstract interface CoverDao {

    public abstract Object insert(BookCover entity, ud.d_2<? super qd.w_2> call);

    public abstract Object deleteByBook(String bookId, ud.d_2<? super qd.w_2> c);
}
