/*
 * Maps one BookShelf onto the nine placeholders of an INSERT OR IGNORE into the BookShelf table,
 * which Room's EntityInsertionAdapter runs once per entity. A row that would break a uniqueness
 * constraint is skipped silently, rather than replacing the stored row or raising an error.
 * Strings and nullable fields are bound one by one, with SQL NULL for absent values.
 */
package app.bookshelf.dao;

import jp.co.talvaza.activity.data.book_shelf.entity.BookShelf;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

public final class BookShelfInsertionAdapter extends EntityInsertionAdapter {
    public BookShelfInsertionAdapter(RoomDatabase database, int kind) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `BookShelf` (`id`,`userId`,`name`,`sortKey`,`theme`,`lastUserOperatedAt`,`createdAt`,`updatedAt`,`booksCount`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        // Placeholder indexes are 1-based and must follow the column order in createQuery;
        // reordering either side without the other writes values into the wrong columns.
        BookShelf shelf = (BookShelf) entity;
        statement.bindLong(1, shelf.getId());
        statement.bindLong(2, shelf.getUserId());
        // bindString does not accept null, so each absent value is bound with bindNull instead.
        if (shelf.getName() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, shelf.getName());
        }
        if (shelf.getSortKey() == null) {
            statement.bindNull(4);
        } else {
            // The Integer is unboxed with intValue and widened to long, because the statement
            // binds integers only as long.
            statement.bindLong(4, shelf.getSortKey().intValue());
        }
        if (shelf.getTheme() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, shelf.getTheme());
        }
        if (shelf.getLastUserOperatedAt() == null) {
            statement.bindNull(6);
        } else {
            // The timestamp fields are stored as the exact strings the entity holds; no parsing or
            // formatting happens here.
            statement.bindString(6, shelf.getLastUserOperatedAt());
        }
        if (shelf.getCreatedAt() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, shelf.getCreatedAt());
        }
        if (shelf.getUpdatedAt() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, shelf.getUpdatedAt());
        }
        statement.bindLong(9, shelf.getBooksCount());
    }
}
