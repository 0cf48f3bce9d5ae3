package app.book.dao;

import r1.p_2;
import r1.x_2;

/**
 * Statement that deletes one settings row by book id.
 */
public final class BookSettingDeleteQuery extends x_2 {
    @Override
    public String b() {
        return "DELETE FROM BookSetting WHERE id = ?";
    }

    public BookSettingDeleteQuery(p_2 database) {
        super(database);
    }
}
