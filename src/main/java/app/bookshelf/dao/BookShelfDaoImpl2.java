/*
 * Implements BookShelfDao on a RoomDatabase. The constructor builds one insertion adapter and one
 * reusable delete statement, and those fields are read by the callables this class creates. Each
 * method passes a Callable to CoroutinesRoom.execute with inTransaction set to true, and the given
 * continuation receives the callable's result. Deletion goes through BookShelfDeleteAllCallable.
 * Insertion uses an inner callable that wraps the whole batch in its own transaction, so either
 * every shelf in the list is written or, on failure, none is.
 */
package app.bookshelf.dao;

import java.util.List;
import java.util.concurrent.Callable;

import jp.co.talvaza.activity.data.book_shelf.entity.BookShelf;

import kotlin.Unit;

import androidx.room.RoomDatabase;

public final class BookShelfDaoImpl2 implements BookShelfDao {
    public final RoomDatabase database;
    public final BookShelfDeleteAllStatement deleteAllStatement;
    public final BookShelfInsertionAdapter insertionAdapter;

    public BookShelfDaoImpl2(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new BookShelfInsertionAdapter(database, 1);
        this.deleteAllStatement = new BookShelfDeleteAllStatement(database);
    }

    @Override
    public final Object deleteAll(kotlin.coroutines.Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(
                this.database, true,
                new BookShelfDeleteAllCallable(this),
                continuation);
    }

    @Override
    public final Object insertAndReturnIds(final List<BookShelf> shelves, kotlin.coroutines.Continuation<? super List<Long>> continuation) {
        return androidx.room.CoroutinesRoom.execute(
                this.database, true,
                (new Callable() {

                    @Override
                    public final Object call() {
                        RoomDatabase database = BookShelfDaoImpl2.this.database;
                        database.beginTransaction();
                        java.util.List ids;
                        try {
                            // Returns one row id per shelf, in input order; because the SQL is
                            // INSERT OR IGNORE, a shelf whose row is skipped gets -1 instead of an
                            // id.
                            ids = BookShelfDaoImpl2.this.insertionAdapter.insertAndReturnIdsList(shelves);
                            database.setTransactionSuccessful();
                        } finally {
                            database.endTransaction();
                        }
                        // Reached only after a commit; if the insert throws, endTransaction rolls
                        // back and the exception propagates instead of returning ids.
                        return ids;
                    }
                }),
                continuation);
    }
}
