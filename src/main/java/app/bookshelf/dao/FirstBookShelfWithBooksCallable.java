package app.bookshelf.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import jp.co.talvaza.activity.data.book.entity.BookWithDownload;
import jp.co.talvaza.activity.data.book_shelf.entity.BookShelf;
import jp.co.talvaza.activity.data.book_shelf.entity.BookShelfWithBooks;

import androidx.emoji2.text.b_2;

import l6.a_2;

import r1.p_2;
import r1.t_2;

public final class FirstBookShelfWithBooksCallable implements Callable {
    public final BookShelfDaoImpl dao;
    public final t_2 query;

    public FirstBookShelfWithBooksCallable(BookShelfDaoImpl dao, t_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        p_2 database = this.dao.database;
        database.c();
        BookShelfWithBooks result;
        try {
            Cursor _cursor = a_2.R(database, this.query, true);
            try {
                int idIndex = b_2.R(_cursor, "id");
                int userIdIndex = b_2.R(_cursor, "userId");
                int nameIndex = b_2.R(_cursor, "name");
                int sortKeyIndex = b_2.R(_cursor, "sortKey");
                int themeIndex = b_2.R(_cursor, "theme");
                int lastUserOperatedAtIndex = b_2.R(_cursor, "lastUserOperatedAt");
                int createdAtIndex = b_2.R(_cursor, "createdAt");
                int updatedAtIndex = b_2.R(_cursor, "updatedAt");
                int booksCountIndex = b_2.R(_cursor, "booksCount");
                p.d_2<ArrayList<BookWithDownload>> _tmp = new p.d_2<>();
                // The map is filled from every row even though only the first row is returned, so
                // the batch load covers all shelves in the cursor.
                while (_cursor.moveToNext()) {
                    long shelfId = _cursor.getLong(idIndex);
                    if (_tmp.d(shelfId) == null) {
                        _tmp.g(shelfId, new ArrayList<>());
                    }
                }
                // Rewinds so that moveToFirst below starts from a known position after the
                // collecting pass.
                _cursor.moveToPosition(-1);
                // Loads the books of all shelves into the map keyed by shelf id
                this.dao.fillBooks(_tmp);
                // Stays null when the cursor has no rows, so callers must handle a missing shelf.
                result = null;
                if (_cursor.moveToFirst()) {
                    int id = _cursor.getInt(idIndex);
                    int userId = _cursor.getInt(userIdIndex);
                    String name = _cursor.isNull(nameIndex) ? null : _cursor.getString(nameIndex);
                    Integer sortKey = _cursor.isNull(sortKeyIndex) ? null : Integer.valueOf(_cursor.getInt(sortKeyIndex));
                    String theme = _cursor.isNull(themeIndex) ? null : _cursor.getString(themeIndex);
                    String lastUserOperatedAt = _cursor.isNull(lastUserOperatedAtIndex) ? null : _cursor.getString(lastUserOperatedAtIndex);
                    String createdAt = _cursor.isNull(createdAtIndex) ? null : _cursor.getString(createdAtIndex);
                    String updatedAt = _cursor.isNull(updatedAtIndex) ? null : _cursor.getString(updatedAtIndex);
                    int booksCount = _cursor.getInt(booksCountIndex);
                    BookShelf bookShelf = new BookShelf(id, userId, name, sortKey, theme, lastUserOperatedAt, createdAt, updatedAt, booksCount);
                    ArrayList<BookWithDownload> found = _tmp.d(_cursor.getLong(idIndex));
                    // A shelf with no loaded books gets an empty list rather than null.
                    ArrayList<BookWithDownload> books = found == null ? new ArrayList<>() : found;
                    result = new BookShelfWithBooks(bookShelf, books);
                }
                // Marks the transaction successful only after the row is built; any earlier
                // exception leaves it to be rolled back in the outer finally.
                database.o();
            } finally {
                _cursor.close();
            }
        } finally {
            database.k();
        }
        return result;
    }

    @Override
    public final void finalize() {
        // Releases the query when this callable is collected, so repeated calls reuse the same
        // query.
        this.query.d();
    }
}
