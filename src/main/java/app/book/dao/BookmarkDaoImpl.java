/*
 * Implements the bookmark operations as blocking Room calls on the given database. Insert and
 * single delete go through entity adapters that bind a bookmark's book id and page. Delete-by-book
 * uses a shared statement with one placeholder. Every operation runs inside its own transaction
 * and returns its statement to the pool afterwards.
 */
package app.book.dao;

import jp.co.talvaza.activity.data.book.entity.BookBookmark;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BookmarkDaoImpl implements BookmarkDao {
    public final androidx.room.RoomDatabase database;

    public final BookmarkInsertAdapter insertStatement;

    public final BookmarkDeleteAdapter deleteAdapter;

    public final BookmarkDeleteByBookStatement deleteByBookStatement;

    public BookmarkDaoImpl(androidx.room.RoomDatabase __db) {
        this.database = __db;
        this.insertStatement = new BookmarkInsertAdapter(__db, 1);
        this.deleteAdapter = new BookmarkDeleteAdapter(__db, 0);
        this.deleteByBookStatement = new BookmarkDeleteByBookStatement(__db);
    }

    @Override
    public void insert(final BookBookmark bookmark) {
        // Fails fast when called inside a Room coroutine transaction, where this blocking work
        // could deadlock.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertStatement.insert(bookmark);
            // Without this mark, endTransaction rolls the insert back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(final BookBookmark bookmark) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The adapter hands out a pooled statement, so it must be released in finally even if
            // binding or execution throws.
            final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.deleteAdapter.acquire();
            try {
                this.deleteAdapter.bind(_stmt, bookmark);
                _stmt.executeUpdateDelete();
            } finally {
                this.deleteAdapter.release(_stmt);
            }
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteByBook(final String bookId) {
        this.database.assertNotSuspendingTransaction();
        // Binding happens before the transaction opens. A null id is bound as SQL NULL, which "="
        // never matches, so nothing is deleted.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.deleteByBookStatement.acquire();
        if (bookId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, bookId);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released after the transaction ends so the shared statement can be reused by the
            // next call.
            this.deleteByBookStatement.release(_stmt);
        }
    }
}
