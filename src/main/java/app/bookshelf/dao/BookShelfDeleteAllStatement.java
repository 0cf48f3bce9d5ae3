/*
 * Supplies the SQL for a reusable Room statement that removes every row of the bookshelf table; it
 * has no placeholders, so nothing is bound.
 */
package app.bookshelf.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BookShelfDeleteAllStatement extends SharedSQLiteStatement {
    public BookShelfDeleteAllStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM bookshelf";
    }
}
