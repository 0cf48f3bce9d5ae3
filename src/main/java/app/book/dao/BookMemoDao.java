/*
 * Declares writing a book memo and deleting one by its id.
 */
package app.book.dao;

import jp.co.talvaza.activity.data.book.entity.BookMemo;

public interface BookMemoDao {
    abstract void insert(BookMemo bookMemo);

    abstract void deleteById(String bookId);
}
