package app.book.dao;

import roomdb.Database;
import roomdb.SharedStatement;

/**
 * Removes the row whose text id matches; no match deletes nothing.
 */
public final class DeleteBookByIdStatement extends SharedStatement {
    public DeleteBookByIdStatement(Database database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM book WHERE id=?";
    }
}
