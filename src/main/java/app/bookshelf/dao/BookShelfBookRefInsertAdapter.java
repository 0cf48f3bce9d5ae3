/*
 * Turns each BookShelfBookRef into one INSERT OR REPLACE row, so Room can insert references in
 * batches.
 */
package app.bookshelf.dao;

import jp.co.talvaza.activity.data.book_shelf.entity.BookShelfBookRef;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class BookShelfBookRefInsertAdapter extends EntityInsertionAdapter {
    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `BookShelfBookRef` (`bookShelfId`,`bookId`,`position`) VALUES (?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object o) {
        // The cast is unchecked, so any other entity type throws ClassCastException; shelf id,
        // book id and position bind to placeholders 1 to 3 in the column order of the SQL.
        BookShelfBookRef ref = (BookShelfBookRef) o;
        statement.bindLong(1, ref.getBookShelfId());
        statement.bindLong(2, ref.getBookId());
        statement.bindLong(3, ref.getPosition());
    }

    public BookShelfBookRefInsertAdapter(RoomDatabase database, int variant) {
        super(database);
    }
}
