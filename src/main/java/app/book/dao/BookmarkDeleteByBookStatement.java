/*
 * Provides the reusable statement that deletes every bookmark of one book. Callers bind the book
 * id to its only placeholder and release the statement after executing it.
 */
package app.book.dao;

@SuppressWarnings("deprecation")
public final class BookmarkDeleteByBookStatement extends androidx.room.SharedSQLiteStatement {
    public BookmarkDeleteByBookStatement(androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        final String _query = "DELETE FROM BookBookmark WHERE bookId = ?";
        return _query;
    }
}
