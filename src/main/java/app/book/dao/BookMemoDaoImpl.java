/*
 * Writes and deletes BookMemo rows through Room, each in its own transaction. Inserts go through
 * an EntityInsertionAdapter that binds the memo's id, content and converted update time. Deletes
 * reuse the shared statement from BookMemoDeleteQuery, acquiring it per call and releasing it
 * after the transaction ends.
 */
package app.book.dao;

import converter.DateTimeConverter;
import jp.co.talvaza.activity.data.book.entity.BookMemo;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class BookMemoDaoImpl implements BookMemoDao {

    public final DateTimeConverter dateTimeConverter;
    public final RoomDatabase database;
    public final BookMemoDeleteQuery deleteAdapter;
    public final EntityInsertionAdapter insertionAdapter;

    public BookMemoDaoImpl(RoomDatabase database2) {
        this.dateTimeConverter = new DateTimeConverter();
        this.database = database2;
        this.insertionAdapter = new EntityInsertionAdapter(database2) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a memo that conflicts on a unique key overwrite the stored row
                // instead of failing.
                return "INSERT OR REPLACE INTO `BookMemo` (`id`,`content`,`updatedAt`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                BookMemo entity = (BookMemo) value;
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getContent() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getContent());
                }
                // The update time is stored as the converter's string form of the LocalDateTime.
                String s = BookMemoDaoImpl.this.dateTimeConverter.fromDateTime(entity.getUpdatedAt());
                if (s == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, s);
                }
            }
        };
        this.deleteAdapter = new BookMemoDeleteQuery(database2);
    }

    @Override
    public void insert(final BookMemo memo) {
        // Room's check that this blocking call is not made from inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(memo);
            // Without this mark endTransaction rolls the insert back, which is what happens when
            // insert throws.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteById(String bookId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteAdapter.acquire();
        // A null id binds NULL, and id=NULL matches no row in SQL, so nothing is deleted.
        if (bookId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, bookId);
        }
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released only after the transaction ends, so the shared statement can be handed out
            // again on the next delete.
            this.deleteAdapter.release(acquire);
        }
    }
}
