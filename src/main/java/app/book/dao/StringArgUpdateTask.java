/*
 * Binds the stored string to parameter 1 of the dao's shared statement, with null binding SQL
 * NULL, then runs executeUpdateDelete inside a Room transaction and returns Unit.INSTANCE.
 */
package app.book.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class StringArgUpdateTask implements Callable {
    public final BookDaoImpl2 dao;
    public final String value;

    public StringArgUpdateTask(BookDaoImpl2 bookDaoImpl2, String str) {
        this.dao = bookDaoImpl2;
        this.value = str;
    }

    @Override
    public final Object call() {
        SharedSQLiteStatement sharedStatement = this.dao.__preparedStmtOfDeleteStatement;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        String str = this.value;
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        RoomDatabase database = this.dao.__db;
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // Marked successful only after the update returns; if it throws, endTransaction rolls
            // the work back.
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
            // Released after the transaction ends so the shared statement can be acquired again.
            sharedStatement.release(statement);
        }
    }
}
