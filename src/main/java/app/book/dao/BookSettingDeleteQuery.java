/*
 * Shared statement that deletes the BookSetting row whose id equals the single bound parameter.
 */
package app.book.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BookSettingDeleteQuery extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "DELETE FROM BookSetting WHERE id = ?";
    }

    public BookSettingDeleteQuery(RoomDatabase database) {
        super(database);
    }
}
