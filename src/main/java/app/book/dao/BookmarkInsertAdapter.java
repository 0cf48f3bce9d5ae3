/*
 * Supplies the SQL and bindings for inserting one bookmark row made of book id and page.
 */
package app.book.dao;

import jp.co.talvaza.activity.data.book.entity.BookBookmark;

@SuppressWarnings("deprecation")
public final class BookmarkInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public BookmarkInsertAdapter(androidx.room.RoomDatabase database,
            int i) {
        super(database);
    }

    @Override
    public String createQuery() {
        // OR REPLACE makes an insert that clashes with an existing row overwrite that row instead
        // of failing.
        return "INSERT OR REPLACE INTO `BookBookmark` (`bookId`,`page`) VALUES (?,?)";
    }

    @Override
    public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object o) {
        final BookBookmark entity = (BookBookmark) o;
        if (entity.getBookId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getBookId());
        }
        statement.bindLong(2, entity.getPage());
    }
}
