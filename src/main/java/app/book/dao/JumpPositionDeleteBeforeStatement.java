/*
 * Provides the reusable statement that deletes every jump position whose stored jumpedAt text
 * sorts before the bound value.
 */
package app.book.dao;

@SuppressWarnings("deprecation")
public final class JumpPositionDeleteBeforeStatement extends androidx.room.SharedSQLiteStatement {
    public JumpPositionDeleteBeforeStatement(androidx.room.RoomDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        final String _query = "DELETE FROM JumpPosition WHERE jumpedAt < ?";
        return _query;
    }
}
