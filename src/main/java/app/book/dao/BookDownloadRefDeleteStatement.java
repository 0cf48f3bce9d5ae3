/*
 * Holds the reusable DELETE that removes every BookDownloadRef row for the bookId bound at
 * position 1.
 */
package app.book.dao;

public final class BookDownloadRefDeleteStatement extends androidx.room.SharedSQLiteStatement {
    public BookDownloadRefDeleteStatement(androidx.room.RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM bookdownloadref WHERE bookId=?";
    }
}
