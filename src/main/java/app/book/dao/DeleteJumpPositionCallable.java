/*
 * Runs the dao's shared last-read-at update statement for one book when called. It binds the
 * captured time, converted to text by the dao's converter, to placeholder 1 and the captured book
 * id to placeholder 2, then executes inside a transaction and returns Unit.
 */
package app.book.dao;

import java.time.LocalDateTime;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeleteJumpPositionCallable implements Callable {
    public final LocalDateTime $jumpedAt;

    public final String $bookId;

    public final BookDaoImpl dao;

    public DeleteJumpPositionCallable(BookDaoImpl bookDao, LocalDateTime localDateTime,
            String str) {
        this.dao = bookDao;
        this.$jumpedAt = localDateTime;
        this.$bookId = str;
    }

    @Override
    public final Object call() {
        BookDaoImpl bookDao = this.dao;
        androidx.room.SharedSQLiteStatement statement = bookDao.updateLastReadAtStatement;
        androidx.sqlite.db.SupportSQLiteStatement _acquire = statement.acquire();
        // The converter decides the stored text form. If it yields null, NULL is bound in its
        // place.
        String _tmp = bookDao.dateConverter.toDbString(this.$jumpedAt);
        if (_tmp == null) {
            _acquire.bindNull(1);
        } else {
            _acquire.bindString(1, _tmp);
        }
        // The book id goes to placeholder 2, after the time, matching the statement's parameter
        // order.
        String str = this.$bookId;
        if (str == null) {
            _acquire.bindNull(2);
        } else {
            _acquire.bindString(2, str);
        }
        androidx.room.RoomDatabase database = bookDao.database;
        // The update runs in its own transaction, and the pooled statement is released only after
        // the transaction ends.
        database.beginTransaction();
        try {
            _acquire.executeUpdateDelete();
            database.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            database.endTransaction();
            statement.release(_acquire);
        }
    }
}
