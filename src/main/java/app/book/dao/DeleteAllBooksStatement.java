package app.book.dao;

import roomdb.Database;
import roomdb.SharedStatement;

/**
 * Clears every row, for all users, with no filter.
 */
public final class DeleteAllBooksStatement extends SharedStatement {
    public DeleteAllBooksStatement(Database database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM book";
    }
}
