/*
 * Holds one reusable SQL statement, with no arguments, that deletes every row of the
 * bookshelfbookref table in the database it is given.
 */
package app.bookshelf.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BookShelfBookRefDeleteAllQuery extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "DELETE FROM bookshelfbookref";
    }

    public BookShelfBookRefDeleteAllQuery(RoomDatabase database) {
        super(database);
    }
}
