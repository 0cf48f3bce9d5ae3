package app.book.dao;

import jp.co.talvaza.activity.data.book.entity.BookBookmark;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BookmarkDaoImpl implements BookmarkDao {
    public final r1.p_2 database;

    public final BookmarkInsertAdapter insertStatement;

    public final BookmarkDeleteAdapter deleteAdapter;

    public final BookmarkDeleteByBookStatement deleteByBookStatement;

    public BookmarkDaoImpl(r1.p_2 __db) {
        this.database = __db;
        this.insertStatement = new BookmarkInsertAdapter(__db, 1);
        this.deleteAdapter = new BookmarkDeleteAdapter(__db, 0);
        this.deleteByBookStatement = new BookmarkDeleteByBookStatement(__db);
    }

    @Override
    public void insert(final BookBookmark bookmark) {
        this.database.b();
        this.database.c();
        try {
            this.insertStatement.e(bookmark);
            this.database.o();
        } finally {
            this.database.k();
        }
    }

    @Override
    public void delete(final BookBookmark bookmark) {
        // The statement is released even if binding or execution throws.
        this.database.b();
        this.database.c();
        try {
            final w1.f_2 _stmt = this.deleteAdapter.a();
            try {
                this.deleteAdapter.d(_stmt, bookmark);
                _stmt.M();
            } finally {
                this.deleteAdapter.c(_stmt);
            }
            this.database.o();
        } finally {
            this.database.k();
        }
    }

    @Override
    public void deleteByBook(final String bookId) {
        // The book id is bound before the transaction begins; a null id is bound as SQL NULL.
        this.database.b();
        final w1.f_2 _stmt = this.deleteByBookStatement.a();
        if (bookId == null) {
            _stmt.R(1);
        } else {
            _stmt.s0(bookId, 1);
        }
        this.database.c();
        try {
            _stmt.M();
            this.database.o();
        } finally {
            // The transaction is ended before the statement is returned to its owner.
            this.database.k();
            this.deleteByBookStatement.c(_stmt);
        }
    }
}
