package app.bookshelf.dao;

import r1.p_2;
import r1.x_2;

public final class BookShelfDeleteAllStatement extends x_2 {
    public BookShelfDeleteAllStatement(p_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // Removes every shelf row with no condition.
        return "DELETE FROM bookshelf";
    }
}
