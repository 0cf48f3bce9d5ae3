package app.bookshelf.dao;

import r1.p_2;
import r1.x_2;

public final class BookShelfBookRefDeleteAllQuery extends x_2 {
    @Override
    public String b() {
        // Removes every link row on every shelf; there is no WHERE clause. SQLite table names are
        // case-insensitive, so this targets the same table as BookShelfBookRef.
        return "DELETE FROM bookshelfbookref";
    }

    public BookShelfBookRefDeleteAllQuery(p_2 database) {
        super(database);
    }
}
