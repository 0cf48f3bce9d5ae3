/*
 * Reads every shelf row from a prepared Room query and pairs each row with its books. Everything
 * runs inside one transaction, so the shelf rows and the book lookup see the same database state.
 * The cursor is walked twice. The first pass collects the distinct shelf ids as keys of a
 * LongSparseArray with empty lists, and BookShelfDaoImpl.fillBooks then fills those lists. The
 * second pass builds a BookShelf from each row and wraps it with its list as a BookShelfWithBooks.
 * This callable owns the query and releases it in finalize.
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

public final class BookShelfWithBooksListCallable implements Callable {
    public final BookShelfDaoImpl dao;
    public final RoomSQLiteQuery query;

    public BookShelfWithBooksListCallable(BookShelfDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        RoomDatabase database = this.dao.__db;
        database.beginTransaction();
        ArrayList<BookShelfWithBooks> result;
        try {
            Cursor _cursor = androidx.room.util.DBUtil.query(database, this.query, true, null);
            try {
                // Columns are looked up by name once, before any row is read; a missing column
                // throws IllegalArgumentException rather than returning -1.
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
                while (_cursor.moveToNext()) {
                    long shelfId = _cursor.getLong(idIndex);
                    // A shelf id seen more than once keeps its first list; for rows with ids 3, 5,
                    // 3 the map ends up with only keys 3 and 5.
                    if (_tmp.get(shelfId) == null) {
                        _tmp.put(shelfId, new ArrayList<>());
                    }
                }
                // Rewinding to -1 puts the cursor before row 0 so the second loop starts from the
                // top; without it the cursor would stay after the last row and the result would be
                // empty.
                _cursor.moveToPosition(-1);
                // Loads the books of all shelves into the map keyed by shelf id
                this.dao.fillBooks(_tmp);
                // Presized to the row count; a query with no rows yields an empty list, never
                // null.
                result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    // The id is read as an int for the entity but as a long for the map lookup
                    // below, matching the long keys stored in the first pass.
                    int id = _cursor.getInt(idIndex);
                    int userId = _cursor.getInt(userIdIndex);
                    String name = _cursor.isNull(nameIndex) ? null : _cursor.getString(nameIndex);
                    // isNull is checked first because getInt on a NULL column may return 0, which
                    // could not be told apart from a real sort key of 0.
                    Integer sortKey = _cursor.isNull(sortKeyIndex) ? null : Integer.valueOf(_cursor.getInt(sortKeyIndex));
                    String theme = _cursor.isNull(themeIndex) ? null : _cursor.getString(themeIndex);
                    String lastUserOperatedAt = _cursor.isNull(lastUserOperatedAtIndex) ? null : _cursor.getString(lastUserOperatedAtIndex);
                    String createdAt = _cursor.isNull(createdAtIndex) ? null : _cursor.getString(createdAtIndex);
                    String updatedAt = _cursor.isNull(updatedAtIndex) ? null : _cursor.getString(updatedAtIndex);
                    int booksCount = _cursor.getInt(booksCountIndex);
                    BookShelf bookShelf = new BookShelf(id, userId, name, sortKey, theme, lastUserOperatedAt, createdAt, updatedAt, booksCount);
                    ArrayList<BookWithDownload> books = _tmp.get(_cursor.getLong(idIndex));
                    // A shelf with no entry in the map still gets an empty list, so
                    // BookShelfWithBooks never receives null books.
                    if (books == null) {
                        books = new ArrayList<>();
                    }
                    result.add(new BookShelfWithBooks(bookShelf, books));
                }
                // The transaction is marked successful only after every row is built; if reading
                // throws, the inner finally closes the cursor first and then the outer finally
                // rolls back.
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
     * Returns the query to Room's shared pool when this callable is garbage-collected, so the
     * query must not be reused once it is handed over.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }
}
