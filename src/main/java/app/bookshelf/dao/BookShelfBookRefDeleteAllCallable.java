package app.bookshelf.dao;

import java.util.concurrent.Callable;

import qd.w_2;

import r1.p_2;
import r1.x_2;

public final class BookShelfBookRefDeleteAllCallable implements Callable {
    public final BookShelfDaoImpl dao;

    public BookShelfBookRefDeleteAllCallable(BookShelfDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public final Object call() {
        w1.f_2 statement;
        // The statement is taken from the adapter before the transaction opens and is handed back
        // in finally, so it is returned even if the delete throws.
        x_2 deleteAdapter = this.dao.deleteAdapter;
        statement = deleteAdapter.a();
        p_2 database = this.dao.database;
        database.c();
        try {
            statement.M();
            // Marks success only after the delete ran; without it ending the transaction rolls the
            // delete back.
            database.o();
            return w_2.a;
        } finally {
            database.k();
            deleteAdapter.c(statement);
        }
    }
}
