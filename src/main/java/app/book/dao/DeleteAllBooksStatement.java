/*
 * Holds the reusable statement that removes every row from book; BookDaoImpl.deleteAll acquires
 * it, runs it and releases it.
 */
package app.book.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllBooksStatement extends SharedSQLiteStatement {
    public DeleteAllBooksStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM book";
    }
}
