/*
 * Deletes every shelf row by running BookShelfDaoImpl2's reusable delete statement inside one
 * transaction, returning Unit when it commits.
 */
package app.bookshelf.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BookShelfDeleteAllCallable implements Callable {
    public final BookShelfDaoImpl2 dao;

    public BookShelfDeleteAllCallable(BookShelfDaoImpl2 dao) {
        this.dao = dao;
    }

    @Override
    public final Object call() {
        androidx.sqlite.db.SupportSQLiteStatement statement;
        SharedSQLiteStatement deleteAllStatement = this.dao.deleteAllStatement;
        // Acquired outside the transaction and released last in the finally block, after
        // endTransaction, so the pooled statement is returned whether or not the delete succeeds.
        statement = deleteAllStatement.acquire();
        RoomDatabase database = this.dao.database;
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // If this line is not reached, endTransaction discards the delete.
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
            deleteAllStatement.release(statement);
        }
    }
}
