/*
 * Provides the reusable statement that deletes every jump position row, with no parameters to
 * bind.
 */
package app.book.dao;

@SuppressWarnings("deprecation")
public final class JumpPositionClearStatement extends androidx.room.SharedSQLiteStatement {
    public JumpPositionClearStatement(androidx.room.RoomDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        final String _query = "DELETE FROM JumpPosition";
        return _query;
    }
}
