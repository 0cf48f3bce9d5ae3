/*
 * Declares blocking operations that insert one bookmark, delete one bookmark, or delete every
 * bookmark of a book.
 */
package app.book.dao;

import jp.co.talvaza.activity.data.book.entity.BookBookmark;

public abstract interface BookmarkDao {
    public abstract void insert(BookBookmark bookmark);

    public abstract void delete(BookBookmark bookmark);

    public abstract void deleteByBook(String bookId);
}
