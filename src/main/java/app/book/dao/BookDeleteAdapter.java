/*
 * Builds a DELETE keyed on a Book's id and binds it, using the insertion-adapter base for
 * statement handling. deleteBooks acquires it, binds each book in turn and executes it.
 */
package app.book.dao;

import jp.co.talvaza.activity.data.book.entity.Book;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class BookDeleteAdapter extends EntityInsertionAdapter {
    public BookDeleteAdapter(RoomDatabase database, int kind) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `Book` WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        Book book = (Book) entity;
        // A null id binds NULL, which matches no row.
        if (book.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, book.getId());
        }
    }
}
