/*
 * Provides the reusable statement that removes every cover row of one book. The single placeholder
 * takes the book id.
 */
package app.book.dao;

@SuppressWarnings("deprecation")
public final class CoverDeleteByBookStatement extends androidx.room.SharedSQLiteStatement {
    public CoverDeleteByBookStatement(androidx.room.RoomDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        final String _query = "DELETE FROM BookCover WHERE bookId = ?";
        return _query;
    }
}
