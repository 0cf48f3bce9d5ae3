/*
 * Returns the shelf in the first row of a prepared Room query, together with its books, or null
 * when the query yields no rows. It uses the same two-pass pattern as the list callable. The first
 * pass gathers every shelf id in the result as keys of a LongSparseArray, and fillBooks loads
 * books for all of those shelves. Only the first row is then turned into a BookShelf. The work
 * runs inside one transaction, and the query object is released in finalize.
 */
package app.bookshelf.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import jp.co.talvaza.activity.data.book.entity.BookWithDownload;
import jp.co.talvaza.activity.data.book_shelf.entity.BookShelf;
import jp.co.talvaza.activity.data.book_shelf.entity.BookShelfWithBooks;

import androidx.room.util.CursorUtil;



import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final class FirstBookShelfWithBooksCallable implements Callable {
    public final BookShelfDaoImpl dao;
    public final RoomSQLiteQuery query;

    public FirstBookShelfWithBooksCallable(BookShelfDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        RoomDatabase database = this.dao.__db;
        database.beginTransaction();
        BookShelfWithBooks result;
        try {
            Cursor _cursor = androidx.room.util.DBUtil.query(database, this.query, true, null);
            try {
                int idIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                int userIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                int sortKeyIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortKey");
                int themeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "theme");
                int lastUserOperatedAtIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUserOperatedAt");
                int createdAtIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                int booksCountIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "booksCount");
                androidx.collection.LongSparseArray<ArrayList<BookWithDownload>> _tmp = new androidx.collection.LongSparseArray<>();
                // Every row is visited, not just the first. A result holding shelves 4 and 9 loads
                // books for both, even though only shelf 4 is returned.
                while (_cursor.moveToNext()) {
                    long shelfId = _cursor.getLong(idIndex);
                    if (_tmp.get(shelfId) == null) {
                        _tmp.put(shelfId, new ArrayList<>());
                    }
                }
                // The rewind leaves the cursor before row 0 while fillBooks runs; moveToFirst
                // below repositions it on its own.
                _cursor.moveToPosition(-1);
                // Loads the books of all shelves into the map keyed by shelf id
                this.dao.fillBooks(_tmp);
                // Stays null when moveToFirst fails on an empty cursor, so callers get null rather
                // than an exception.
                result = null;
                if (_cursor.moveToFirst()) {
                    int id = _cursor.getInt(idIndex);
                    int userId = _cursor.getInt(userIdIndex);
                    String name = _cursor.isNull(nameIndex) ? null : _cursor.getString(nameIndex);
                    // isNull is checked first because getInt on a NULL column may return 0, and a
                    // real sort key of 0 would then look the same as a missing one.
                    Integer sortKey = _cursor.isNull(sortKeyIndex) ? null : Integer.valueOf(_cursor.getInt(sortKeyIndex));
                    String theme = _cursor.isNull(themeIndex) ? null : _cursor.getString(themeIndex);
                    String lastUserOperatedAt = _cursor.isNull(lastUserOperatedAtIndex) ? null : _cursor.getString(lastUserOperatedAtIndex);
                    String createdAt = _cursor.isNull(createdAtIndex) ? null : _cursor.getString(createdAtIndex);
                    String updatedAt = _cursor.isNull(updatedAtIndex) ? null : _cursor.getString(updatedAtIndex);
                    int booksCount = _cursor.getInt(booksCountIndex);
                    BookShelf bookShelf = new BookShelf(id, userId, name, sortKey, theme, lastUserOperatedAt, createdAt, updatedAt, booksCount);
                    ArrayList<BookWithDownload> found = _tmp.get(_cursor.getLong(idIndex));
                    // A missing map entry falls back to an empty list, so the returned shelf never
                    // carries null books.
                    ArrayList<BookWithDownload> books = found == null ? new ArrayList<>() : found;
                    result = new BookShelfWithBooks(bookShelf, books);
                }
                // The transaction is marked successful even when no row was found, so an empty
                // result still commits normally.
                database.setTransactionSuccessful();
            } finally {
                _cursor.close();
            }
        } finally {
            database.endTransaction();
        }
        return result;
    }

    /**
     * Returns the query to Room's pool when this callable is garbage-collected; the query belongs
     * to this callable from construction on.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }
}
