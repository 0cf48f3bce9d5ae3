/*
 * Declares saving a book's settings, deleting them by id, and flipping every stored cover
 * orientation.
 */
package app.book.dao;

import jp.co.talvaza.activity.data.book.entity.BookSetting;

public interface BookSettingDao {

    abstract void insert(BookSetting bookSetting);

    abstract void swapCoverOrientations();

    abstract void deleteById(String bookId);
}
