package app.bookshelf.dao;

import java.util.List;
import java.util.concurrent.Callable;

import jp.co.talvaza.activity.data.book_shelf.entity.BookShelf;

import qd.w_2;

import r1.p_2;

public final class BookShelfDaoImpl2 implements BookShelfDao {
    public final p_2 database;
    public final BookShelfDeleteAllStatement deleteAllStatement;
    public final BookShelfInsertionAdapter insertionAdapter;

    public BookShelfDaoImpl2(p_2 database) {
        this.database = database;
        // The second argument is passed through to the adapter's base class unchanged.
        this.insertionAdapter = new BookShelfInsertionAdapter(database, 1);
        this.deleteAllStatement = new BookShelfDeleteAllStatement(database);
    }

    @Override
    public final Object deleteAll(ud.d_2<? super w_2> continuation) {
        // Runs the delete through the database's suspend helper, with the continuation receiving
        // the result.
        return dh.b_2.u(
                this.database,
                new BookShelfDeleteAllCallable(this),
                continuation);
    }

    @Override
    public final Object insertAndReturnIds(final List<BookShelf> shelves, ud.d_2<? super List<Long>> continuation) {
        return dh.b_2.u(
                this.database,
                (new Callable() {

                    @Override
                    public final Object call() {
                        p_2 database = BookShelfDaoImpl2.this.database;
                        // The whole list is inserted inside one transaction, so a failure part way
                        // through keeps none of the rows.
                        database.c();
                        sd.b_2 ids;
                        try {
                            // Returns one id per shelf, in the order of the given list.
                            ids = BookShelfDaoImpl2.this.insertionAdapter.g(shelves);
                            database.o();
                        } finally {
                            database.k();
                        }
                        return ids;
                    }
                }),
                continuation);
    }
}
