package app.bookshelf.dao;

import java.util.concurrent.Callable;

import qd.w_2;

import r1.p_2;
import r1.x_2;

public final class BookShelfDeleteAllCallable implements Callable {
    public final BookShelfDaoImpl2 dao;

    public BookShelfDeleteAllCallable(BookShelfDaoImpl2 dao) {
        this.dao = dao;
    }

    @Override
    public final Object call() {
        w1.f_2 statement;
        // The statement is acquired before the transaction and released after it ends, even on
        // failure.
        x_2 deleteAllStatement = this.dao.deleteAllStatement;
        statement = deleteAllStatement.a();
        p_2 database = this.dao.database;
        database.c();
        try {
            statement.M();
            // Only a delete that completed is marked successful; otherwise ending the transaction
            // discards it.
            database.o();
            return w_2.a;
        } finally {
            database.k();
            deleteAllStatement.c(statement);
        }
    }
}
