package app.book.dao;

import java.time.LocalDateTime;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeleteJumpPositionCallable implements Callable {
    public final LocalDateTime $jumpedAt;

    public final String $bookId;

    public final BookDaoImpl dao;

    public DeleteJumpPositionCallable(BookDaoImpl bookDao, LocalDateTime localDateTime,
            String str) {
        this.dao = bookDao;
        this.$jumpedAt = localDateTime;
        this.$bookId = str;
    }

    @Override
    public final Object call() {
        BookDaoImpl bookDao = this.dao;
        r1.x_2 statement = bookDao.updateLastReadAtStatement;
        w1.f_2 _acquire = statement.a();
        // The time goes into parameter 1 and the book id into parameter 2; the order has to match
        // the statement's SQL.
        String _tmp = bookDao.dateConverter.k(this.$jumpedAt);
        if (_tmp == null) {
            _acquire.R(1);
        } else {
            _acquire.s0(_tmp, 1);
        }
        String str = this.$bookId;
        if (str == null) {
            _acquire.R(2);
        } else {
            _acquire.s0(str, 2);
        }
        r1.p_2 database = bookDao.database;
        // Parameters are bound before the transaction opens, and the statement is released only
        // after the transaction ends.
        database.c();
        try {
            _acquire.M();
            database.o();
            return qd.w_2.a;
        } finally {
            database.k();
            statement.c(_acquire);
        }
    }
}
