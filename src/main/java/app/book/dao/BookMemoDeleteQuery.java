/*
 * Shared delete statement for memos by id; SQLite ignores table-name case, so bookmemo is the
 * BookMemo table.
 */
package app.book.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BookMemoDeleteQuery extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "DELETE FROM bookmemo WHERE id=?";
    }

    public BookMemoDeleteQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
