package app.book.dao;

import r1.p_2;
import r1.x_2;

/**
 * Statement that deletes a memo by id.
 */
public final class BookMemoDeleteQuery extends x_2 {
    @Override
    public String b() {
        return "DELETE FROM bookmemo WHERE id=?";
    }

    public BookMemoDeleteQuery(p_2 roomDatabase) {
        super(roomDatabase);
    }
}
