/*
 * Implements data access for the Book table on top of Room. It covers inserts, deletes, a
 * last-read update, existence and count checks, min and max id lookups scoped to the first user
 * row, and a Flow that watches one book by id. Writes run inside explicit begin/end transactions,
 * either on the calling thread or through CoroutinesRoom.execute with inTransaction true. Reads
 * acquire a pooled RoomSQLiteQuery, run it through DBUtil.query and release it once the cursor is
 * closed. The constructor builds every adapter and shared statement once, so each DAO instance
 * reuses them across calls.
 */
package app.book.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.time.LocalDateTime;
import java.util.List;
import java.util.concurrent.Callable;

import jp.co.talvaza.activity.data.book.entity.Book;
import jp.co.talvaza.activity.data.download.entity.Download;

import kotlinx.coroutines.flow.Flow;

import java.util.List;
import converter.DateTimeConverter;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;
import kotlin.Unit;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class BookDaoImpl implements BookDao {
    /**
     * Also reached by the helper callables through their owner field, so every query and
     * transaction here runs against this one database.
     */
    public final RoomDatabase database;
    /**
     * Used by insertBooks. On a key conflict SQLite removes the clashing row and writes the new
     * one.
     */
    public final EntityInsertionAdapter insertOrReplaceAdapter;
    /**
     * Used by insertBook. On a key conflict the existing row is kept and this insert is skipped.
     */
    public final EntityInsertionAdapter insertIgnoreAdapter;
    /**
     * Issues a DELETE by id despite its insertion base type; deleteBooks binds it and runs it once
     * per book.
     */
    public final BookDeleteAdapter deleteAdapter;
    /**
     * Turns LocalDateTime into the text stored in lastReadAt and regDate and back again;
     * BookFromCursorCallable reads it through its owner reference.
     */
    public final DateTimeConverter dateConverter = new DateTimeConverter();
    /**
     * Shared statements are compiled once and reused, so every user must acquire one and release
     * it afterwards, as deleteAll does.
     */
    public final UpdateLastReadAtStatement updateLastReadAtStatement;
    public final DeleteBookByIdStatement deleteByIdStatement;
    public final DeleteAllBooksStatement deleteAllStatement;

    public BookDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // Both insert adapters bind the same fifteen columns in the same order and differ only in
        // the conflict clause, so a column change must be made in both queries and both bind
        // methods.
        this.insertOrReplaceAdapter = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Book` (`bookId`,`queueId`,`asin`,`userId`,`apiFilename`,`optimizeType`,`ocrFlg`,`coverFlg`,`id`,`orderId`,`amazonImageUrl`,`thumbImageUrl`,`downloadUrl`,`lastReadAt`,`regDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                // Placeholders are 1-based and follow the column list: bookId is 1 and regDate is
                // 15. Nullable wrappers become NULL, while userId, ocrFlg and orderId are
                // primitives and are always bound as numbers.
                Book book = (Book) entity;
                if (book.getBookId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, book.getBookId().intValue());
                }
                if (book.getQueueId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, book.getQueueId().intValue());
                }
                if (book.getAsin() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, book.getAsin());
                }
                statement.bindLong(4, (long) book.getUserId());
                if (book.getApiFilename() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, book.getApiFilename());
                }
                if (book.getOptimizeType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, book.getOptimizeType());
                }
                statement.bindLong(7, (long) book.getOcrFlg());
                if (book.getCoverFlg() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, book.getCoverFlg().intValue());
                }
                if (book.getId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, book.getId());
                }
                statement.bindLong(10, (long) book.getOrderId());
                if (book.getAmazonImageUrl() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, book.getAmazonImageUrl());
                }
                if (book.getThumbImageUrl() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, book.getThumbImageUrl());
                }
                if (book.getDownloadUrl() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, book.getDownloadUrl());
                }
                // Both timestamps pass through the converter first; the text it returns is stored,
                // and a null result is stored as NULL.
                String localDateTimeToStr = dateConverter.toDbString(book.getLastReadAt());
                if (localDateTimeToStr == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, localDateTimeToStr);
                }
                String localDateTimeToStr2 = dateConverter.toDbString(book.getRegDate());
                if (localDateTimeToStr2 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, localDateTimeToStr2);
                }
            }
        };
        this.insertIgnoreAdapter = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // Same columns and binding as the replace variant. Here OR IGNORE leaves an
                // existing row with a clashing key untouched.
                return "INSERT OR IGNORE INTO `Book` (`bookId`,`queueId`,`asin`,`userId`,`apiFilename`,`optimizeType`,`ocrFlg`,`coverFlg`,`id`,`orderId`,`amazonImageUrl`,`thumbImageUrl`,`downloadUrl`,`lastReadAt`,`regDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                Book book = (Book) entity;
                if (book.getBookId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, book.getBookId().intValue());
                }
                if (book.getQueueId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, book.getQueueId().intValue());
                }
                if (book.getAsin() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, book.getAsin());
                }
                statement.bindLong(4, (long) book.getUserId());
                if (book.getApiFilename() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, book.getApiFilename());
                }
                if (book.getOptimizeType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, book.getOptimizeType());
                }
                statement.bindLong(7, (long) book.getOcrFlg());
                if (book.getCoverFlg() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, book.getCoverFlg().intValue());
                }
                if (book.getId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, book.getId());
                }
                statement.bindLong(10, (long) book.getOrderId());
                if (book.getAmazonImageUrl() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, book.getAmazonImageUrl());
                }
                if (book.getThumbImageUrl() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, book.getThumbImageUrl());
                }
                if (book.getDownloadUrl() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, book.getDownloadUrl());
                }
                String localDateTimeToStr = dateConverter.toDbString(book.getLastReadAt());
                if (localDateTimeToStr == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, localDateTimeToStr);
                }
                String localDateTimeToStr2 = dateConverter.toDbString(book.getRegDate());
                if (localDateTimeToStr2 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, localDateTimeToStr2);
                }
            }
        };
        this.deleteAdapter = new BookDeleteAdapter(__db, 0);
        this.updateLastReadAtStatement = new UpdateLastReadAtStatement(__db);
        this.deleteByIdStatement = new DeleteBookByIdStatement(__db);
        this.deleteAllStatement = new DeleteAllBooksStatement(__db);
    }

    @Override
    public void deleteAll() {
        // Room throws here when called inside a suspending transaction, because this method does
        // its work on the calling thread.
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        // The statement is acquired before the transaction and released after endTransaction in
        // the finally block, so it goes back for reuse even if the delete throws. If
        // setTransactionSuccessful is not reached, the delete is rolled back.
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(statement);
        }
    }

    @Override
    public Object insertBook(final Book book, Continuation<? super Long> continuation) {
        // With inTransaction true, Room runs the callable on its transaction executor; the
        // explicit begin and end inside wrap the single insert.
        return androidx.room.CoroutinesRoom.execute(this.database, true, (Callable) new Callable() {
            @Override
            public Long call() {
                database.beginTransaction();
                try {
                    // Because of OR IGNORE, a clashing book is not written, and the id returned is
                    // -1 instead of a new row id.
                    long insertId = insertIgnoreAdapter.insertAndReturnId(book);
                    database.setTransactionSuccessful();
                    return (Long) Long.valueOf(insertId);
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateLastReadAt(String id, LocalDateTime timestamp, Continuation<? super kotlin.Unit> continuation) {
        // The work is done by the callable, which receives this DAO, the new timestamp and the
        // book id, and runs as a suspending write.
        return androidx.room.CoroutinesRoom.execute(this.database, true, new DeleteJumpPositionCallable(this, timestamp, id), continuation);
    }

    @Override
    public Object deleteBook(String id, Continuation<? super kotlin.Unit> continuation) {
        // Delegates to DeleteBookCallable with this DAO and the id, run as a suspending write.
        return androidx.room.CoroutinesRoom.execute(this.database, true, new DeleteBookCallable(this, id), continuation);
    }

    @Override
    public boolean exists(String id) {
        // SELECT EXISTS always yields exactly one row holding 0 or 1, so the cursor row decides
        // the result.
        boolean _result = false;
        RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM book WHERE id = ?)", 1);
        // A null id binds NULL, and id = NULL never matches in SQL, so exists(null) returns false.
        if (id == null) {
            _sql.bindNull(1);
        } else {
            _sql.bindString(1, id);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _sql, false, null);
        try {
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0) == 0 ? false : true;
            }
            return _result;
        } finally {
            // The cursor is closed first, then the pooled query is released; _sql must not be
            // touched after release.
            _cursor.close();
            _sql.release();
        }
    }

    @Override
    public Object getMaxQueueId(Continuation<? super Integer> continuation) {
        // Scoped to the user whose row comes first in the user table. MAX over no matching rows
        // still returns one row holding NULL, so the result is null, and it is also null when the
        // user table is empty. With queueIds 2, 9 and 4 for that user the result is 9.
        RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("\n        SELECT MAX(queueId) AS maxQueueId FROM book\n            WHERE book.userId = (SELECT id FROM user LIMIT 1)\n            AND queueId IS NOT NULL\n        ", 0);
        return androidx.room.CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new MaxQueueIdCallable(this, _sql), continuation);
    }

    @Override
    public Object getMaxBookId(Continuation<? super Integer> continuation) {
        final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("\n        SELECT MAX(bookId) AS maxBookId FROM book\n            WHERE book.userId = (SELECT id FROM user LIMIT 1)\n            AND bookId IS NOT NULL\n        ", 0);
        return androidx.room.CoroutinesRoom.execute(this.database, false, new CancellationSignal(), (Callable) new Callable() {
            @Override
            public Object call() {
                Cursor _cursor = androidx.room.util.DBUtil.query(database, _sql, false, null);
                try {
                    // With no matching books moveToFirst still succeeds, because MAX yields one
                    // row; the isNull check is what turns that empty case into null.
                    if (_cursor.moveToFirst()) {
                        if (!_cursor.isNull(0)) {
                            return (Integer) _cursor.getInt(0);
                        }
                        return null;
                    }
                    return null;
                } finally {
                    _cursor.close();
                    // Each call acquires its own query, so it is released after this single run.
                    _sql.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getMinBookId(Continuation<? super Integer> continuation) {
        // Takes the smallest bookId with ORDER BY and LIMIT 1 instead of MIN. With no matching
        // rows the cursor is empty, moveToFirst fails and null is returned. With bookIds 3, 7 and
        // 5 the result is 3.
        final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("\n        SELECT bookId FROM book \n            WHERE book.userId = (SELECT id FROM user LIMIT 1) \n            AND bookId IS NOT NULL \n            ORDER BY bookId asc LIMIT 1\n        ", 0);
        return androidx.room.CoroutinesRoom.execute(this.database, false, new CancellationSignal(), (Callable) new Callable() {
            @Override
            public Object call() {
                Cursor _cursor = androidx.room.util.DBUtil.query(database, _sql, false, null);
                try {
                    if (_cursor.moveToFirst()) {
                        if (!_cursor.isNull(0)) {
                            return (Integer) _cursor.getInt(0);
                        }
                        return null;
                    }
                    return null;
                } finally {
                    _cursor.close();
                    _sql.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getMinQueueId(Continuation<? super Integer> continuation) {
        // Same query shape as getMinBookId, applied to queueId; the cursor handling lives in
        // MinQueueIdCallable.
        RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("\n        SELECT queueId FROM book \n            WHERE book.userId = (SELECT id FROM user LIMIT 1) \n            AND queueId IS NOT NULL \n            ORDER BY queueId asc LIMIT 1\n        ", 0);
        return androidx.room.CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new MinQueueIdCallable(this, _sql), continuation);
    }

    @Override
    public Flow observeBook(String id) {
        // The id is bound once here, and every later run of the flow reuses that binding.
        RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM book WHERE id=?", 1);
        if (id == null) {
            _sql.bindNull(1);
        } else {
            _sql.bindString(1, id);
        }
        // Listing the book table makes the flow query again whenever Room sees a write to it. Each
        // emission is the matching Book, or null when no row has this id.
        return androidx.room.CoroutinesRoom.createFlow(this.database, false, new String[] {"book"}, new BookFromCursorCallable(this, _sql));
    }

    @Override
    public Object countBooks(Continuation<? super Integer> continuation) {
        // Counts books of the first user row. If the user table is empty the subquery gives NULL,
        // no row matches and the count is 0.
        final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM book WHERE userId = (SELECT id FROM user LIMIT 1)", 0);
        return androidx.room.CoroutinesRoom.execute(this.database, false, new CancellationSignal(), (Callable) new Callable() {
            @Override
            public Object call() {
                Cursor _cursor = androidx.room.util.DBUtil.query(database, _sql, false, null);
                try {
                    if (_cursor.moveToFirst()) {
                        if (!_cursor.isNull(0)) {
                            return (Integer) _cursor.getInt(0);
                        }
                        return null;
                    }
                    return null;
                } finally {
                    _cursor.close();
                    _sql.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object countEntries(Continuation<? super Integer> continuation) {
        final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM Download WHERE downloadState = ?", 1);
        // The enum's stored value is bound rather than its name, so it must equal the text written
        // into downloadState for rows to be counted.
        _sql.bindString(1, Download.DownloadState.COMPLETED.getValue());
        return count(_sql, continuation);
    }

    @Override
    public Object countRecords(Continuation<? super Integer> continuation) {
        // Counts every Download row regardless of state; the query is acquired fresh for each call
        // and released inside count.
        return count(RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM Download", 0), continuation);
    }

    // COUNT never gives NULL, so the result is 0 when no row matches.
    private Object count(final RoomSQLiteQuery _sql, Continuation<? super Integer> continuation) {
        // Shared by both Download counts: it runs the query once, releases it and returns the
        // first column of the single result row.
        return androidx.room.CoroutinesRoom.execute(this.database, false, new CancellationSignal(), (Callable) new Callable() {
            @Override
            public Object call() {
                Cursor _cursor = androidx.room.util.DBUtil.query(database, _sql, false, null);
                try {
                    return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
                } finally {
                    _cursor.close();
                    _sql.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertBooks(final List<Book> list, Continuation<? super List<Long>> continuation) {
        // All books go in under one transaction, and OR REPLACE overwrites rows with clashing
        // keys. The returned ids follow the input order. If an insert throws part-way,
        // setTransactionSuccessful is never reached and none of the list is kept.
        return androidx.room.CoroutinesRoom.execute(this.database, true, (Callable) new Callable() {
            @Override
            public Object call() {
                database.beginTransaction();
                try {
                    List result = insertOrReplaceAdapter.insertAndReturnIdsList(list);
                    database.setTransactionSuccessful();
                    return result;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteBooks(final List<Book> list, Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, (Callable) new Callable() {
            @Override
            public Object call() {
                // All deletes share this transaction, so a failure on any book rolls back the ones
                // already deleted; an empty list commits with no change.
                database.beginTransaction();
                try {
                    // One compiled statement serves the whole list: each pass rebinds the id and
                    // runs it, and the statement is released before the transaction ends.
                    SupportSQLiteStatement statement = deleteAdapter.acquire();
                    try {
                        for (Object entity : list) {
                            deleteAdapter.bind(statement, entity);
                            // A book whose id matches no row, or whose id is null, deletes nothing
                            // and does not stop the loop.
                            statement.executeUpdateDelete();
                        }
                    } finally {
                        deleteAdapter.release(statement);
                    }
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }
}
