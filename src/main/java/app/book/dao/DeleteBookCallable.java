package app.book.dao;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeleteBookCallable implements Callable {
    public final BookDaoImpl dao;

    public final String $id;

    public DeleteBookCallable(BookDaoImpl bookDao, String str) {
        this.dao = bookDao;
        this.$id = str;
    }

    @Override
    public final Object call() {
        BookDaoImpl bookDao = this.dao;
        r1.x_2 statement = bookDao.deleteByIdStatement;
        w1.f_2 _acquire = statement.a();
        String str = this.$id;
        // A null id is bound as SQL NULL and will match no rows.
        if (str == null) {
            _acquire.R(1);
        } else {
            _acquire.s0(str, 1);
        }
        r1.p_2 database = bookDao.database;
        database.c();
        try {
            _acquire.M();
            database.o();
            return qd.w_2.a;
        } finally {
            // The transaction is ended before the statement is released, including when execution
            // throws.
            database.k();
            statement.c(_acquire);
        }
    }
}
