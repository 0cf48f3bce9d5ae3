/*
 * Deletes every row of the user table inside a database transaction, borrowing the DAO's shared
 * delete statement and handing it back when done, and returns Unit so a coroutine caller can run
 * it through Room.
 */
package app.data.search;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeleteAllCallable implements Callable {
    public final UserDaoImpl dao;

    public DeleteAllCallable(UserDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public final Object call() {
        UserDaoImpl dao = this.dao;
        UserDeleteStatement statement = dao.deleteStatement;
        SupportSQLiteStatement stmt = statement.acquire();
        RoomDatabase database = dao.db;
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // If executeUpdateDelete threw, setTransactionSuccessful never ran and ending the
            // transaction rolls the delete back. Releasing in finally returns the shared statement
            // for reuse in either case.
            database.endTransaction();
            statement.release(stmt);
        }
    }
}
