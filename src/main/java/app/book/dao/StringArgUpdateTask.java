package app.book.dao;

import java.util.concurrent.Callable;

import qd.w_2;
import r1.p_2;
import r1.x_2;
import w1.f_2;

public final class StringArgUpdateTask implements Callable {
    public final BookDaoImpl2 dao;
    public final String value;

    public StringArgUpdateTask(BookDaoImpl2 bookDaoImpl2, String str) {
        this.dao = bookDaoImpl2;
        this.value = str;
    }

    @Override
    public final Object call() {
        x_2 sharedStatement = this.dao.connection;
        f_2 statement = sharedStatement.a();
        String str = this.value;
        // A null value is bound through R as the first argument; any other string through s0 at
        // position 1.
        if (str == null) {
            statement.R(1);
        } else {
            statement.s0(str, 1);
        }
        p_2 database = this.dao.database;
        database.c();
        try {
            statement.M();
            database.o();
            return w_2.a;
        } finally {
            database.k();
            // The statement goes back to the shared holder even when execution throws, after the
            // transaction is ended.
            sharedStatement.c(statement);
        }
    }
}
