package app.book.dao;

import jp.co.talvaza.activity.data.book.entity.BookBookmark;

@SuppressWarnings("deprecation")
public final class BookmarkInsertAdapter extends r1.h_2 {
    public BookmarkInsertAdapter(r1.p_2 database,
            int i) {
        super(database, i);
    }

    @Override
    public String b() {
        return "INSERT OR REPLACE INTO `BookBookmark` (`bookId`,`page`) VALUES (?,?)";
    }

    @Override
    public void d(w1.f_2 statement, Object o) {
        final BookBookmark entity = (BookBookmark) o;
        // A missing book id is stored as SQL NULL rather than throwing.
        if (entity.getBookId() == null) {
            statement.R(1);
        } else {
            statement.s0(entity.getBookId(), 1);
        }
        statement.f0(2, entity.getPage());
    }
}
