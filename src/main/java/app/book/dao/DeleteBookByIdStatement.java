/*
 * Holds the reusable DELETE for one book by id; a caller must bind the id to its single
 * placeholder before running it.
 */
package app.book.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteBookByIdStatement extends SharedSQLiteStatement {
    public DeleteBookByIdStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM book WHERE id=?";
    }
}
