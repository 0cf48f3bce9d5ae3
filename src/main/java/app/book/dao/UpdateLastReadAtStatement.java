/*
 * Holds the reusable UPDATE that sets one book's lastReadAt; a caller binds the timestamp text to
 * placeholder 1 and the book id to placeholder 2.
 */
package app.book.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateLastReadAtStatement extends SharedSQLiteStatement {
    public UpdateLastReadAtStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE book SET lastReadAt=? WHERE id=?";
    }
}
