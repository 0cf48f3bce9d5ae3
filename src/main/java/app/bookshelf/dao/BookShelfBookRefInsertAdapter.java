package app.bookshelf.dao;

import jp.co.talvaza.activity.data.book_shelf.entity.BookShelfBookRef;

import r1.h_2;
import r1.p_2;
import w1.f_2;

public final class BookShelfBookRefInsertAdapter extends h_2 {
    @Override
    public String b() {
        // OR REPLACE means a row that conflicts on a unique key overwrites the old row instead of
        // raising an error.
        return "INSERT OR REPLACE INTO `BookShelfBookRef` (`bookShelfId`,`bookId`,`position`) VALUES (?,?,?)";
    }

    @Override
    public void d(f_2 statement, Object o) {
        BookShelfBookRef ref = (BookShelfBookRef) o;
        // Parameter numbers 1 to 3 must follow the column order in the INSERT above.
        statement.f0(1, ref.getBookShelfId());
        statement.f0(2, ref.getBookId());
        statement.f0(3, ref.getPosition());
    }

    public BookShelfBookRefInsertAdapter(p_2 database, int variant) {
        super(database, variant);
    }
}
