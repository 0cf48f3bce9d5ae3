package app.book.dao;

import roomdb.Database;
import roomdb.SharedStatement;

/**
 * Takes the lastReadAt string at index 1 and the book id at index 2.
 */
public final class UpdateLastReadAtStatement extends SharedStatement {
    public UpdateLastReadAtStatement(Database database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE book SET lastReadAt=? WHERE id=?";
    }
}
