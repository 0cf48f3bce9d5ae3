/*
 * Runs the shared delete statement held by a BookShelfDaoImpl inside one database transaction and
 * returns Unit once the transaction commits.
 */
package app.bookshelf.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BookShelfBookRefDeleteAllCallable implements Callable {
    public final BookShelfDaoImpl dao;

    public BookShelfBookRefDeleteAllCallable(BookShelfDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public final Object call() {
        androidx.sqlite.db.SupportSQLiteStatement statement;
        SharedSQLiteStatement deleteAdapter = this.dao.__deleteAllQuery;
        // The statement is acquired before the transaction starts and released in the finally
        // block after endTransaction, so it goes back to the shared pool even if the delete
        // throws.
        statement = deleteAdapter.acquire();
        RoomDatabase database = this.dao.__db;
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // Without this mark, endTransaction rolls the delete back.
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
            deleteAdapter.release(statement);
        }
    }
}
