/*
 * Deletes one book by id when called. It uses the dao's shared delete-by-id statement inside a
 * transaction and returns Unit on success.
 */
package app.book.dao;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeleteBookCallable implements Callable {
    public final BookDaoImpl dao;

    // The id captured at construction. It may be null, in which case NULL is bound and no row
    // matches.
    public final String $id;

    public DeleteBookCallable(BookDaoImpl bookDao, String str) {
        this.dao = bookDao;
        this.$id = str;
    }

    @Override
    public final Object call() {
        BookDaoImpl bookDao = this.dao;
        androidx.room.SharedSQLiteStatement statement = bookDao.deleteByIdStatement;
        // Acquired before the transaction and released in finally after endTransaction, so the
        // pooled statement is never leaked.
        androidx.sqlite.db.SupportSQLiteStatement _acquire = statement.acquire();
        String str = this.$id;
        if (str == null) {
            _acquire.bindNull(1);
        } else {
            _acquire.bindString(1, str);
        }
        androidx.room.RoomDatabase database = bookDao.database;
        database.beginTransaction();
        try {
            _acquire.executeUpdateDelete();
            database.setTransactionSuccessful();
            // Returned after the success mark, so the transaction commits before the caller
            // resumes.
            return kotlin.Unit.INSTANCE;
        } finally {
            database.endTransaction();
            statement.release(_acquire);
        }
    }
}
