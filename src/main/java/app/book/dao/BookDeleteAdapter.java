package app.book.dao;

import jp.co.talvaza.activity.data.book.entity.Book;

import roomdb.Database;
import roomdb.EntityAdapter;
import sqlite.Statement;

/**
 * Deletes by the text id column only, so other fields of the passed book do not affect which row
 * goes.
 */
public final class BookDeleteAdapter extends EntityAdapter {
    public BookDeleteAdapter(Database database, int kind) {
        super(database, kind);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `Book` WHERE `id` = ?";
    }

    @Override
    public void bind(Statement statement, Object entity) {
        Book book = (Book) entity;
        // A null id binds NULL, which `id = ?` never matches, so no row is deleted.
        if (book.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(book.getId(), 1);
        }
    }
}
