/*
 * Shared statement that mirrors every stored cover orientation: right_to_left becomes
 * left_to_right and the reverse, while NULL or any other value is kept by the ELSE branch. Running
 * it twice restores the original values.
 */
package app.book.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BookSettingSwapOrientationQuery extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "\n            UPDATE BookSetting SET \n                coverOrientation = \n                    CASE \n                        WHEN coverOrientation IS \"right_to_left\" THEN \"left_to_right\"\n                        WHEN coverOrientation IS \"left_to_right\" THEN \"right_to_left\"\n                        ELSE coverOrientation\n                    END\n        ";
    }

    public BookSettingSwapOrientationQuery(RoomDatabase database) {
        super(database);
    }
}
