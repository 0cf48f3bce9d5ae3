/*
 * Supplies the SQL and bindings for deleting one bookmark, matching its row on both book id and
 * page.
 */
package app.book.dao;

import jp.co.talvaza.activity.data.book.entity.BookBookmark;

@SuppressWarnings("deprecation")
public final class BookmarkDeleteAdapter extends androidx.room.EntityInsertionAdapter {
    public BookmarkDeleteAdapter(androidx.room.RoomDatabase database, int i) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `BookBookmark` WHERE `bookId` = ? AND `page` = ?";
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
