/*
 * Shared statement that deletes every row of the user table; Room compiles it once and lends it
 * out through acquire and release, as DeleteAllCallable does.
 */
package app.data.search;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UserDeleteStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM user";
    }

    public UserDeleteStatement(RoomDatabase database) {
        super(database);
    }
}
