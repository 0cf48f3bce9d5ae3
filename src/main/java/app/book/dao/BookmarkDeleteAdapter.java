package app.book.dao;

import jp.co.talvaza.activity.data.book.entity.BookBookmark;

@SuppressWarnings("deprecation")
public final class BookmarkDeleteAdapter extends r1.h_2 {
    public BookmarkDeleteAdapter(r1.p_2 database, int i) {
        super(database, i);
    }

    @Override
    public String b() {
        // Both columns must match, so only that one page's bookmark is removed.
        return "DELETE FROM `BookBookmark` WHERE `bookId` = ? AND `page` = ?";
    }

    @Override
    public void d(w1.f_2 statement, Object o) {
        final BookBookmark entity = (BookBookmark) o;
        if (entity.getBookId() == null) {
            statement.R(1);
        } else {
            statement.s0(entity.getBookId(), 1);
        }
        statement.f0(2, entity.getPage());
    }
}
