package app.data.ocr;

import jp.co.talvaza.activity.data.search.entity.SearchHistoryEntity;

import kotlinx.coroutines.flow.d0_2;

import r1.h_2;
import r1.p_2;
import r1.t_2;
import r1.x_2;

import w1.f_2;

/**
 * Every write runs inside a transaction that is ended in finally, so a failed statement never
 * leaves one open.
 */
public final class SearchHistoryDaoImpl implements SearchHistoryDao {
    public final p_2 database;

    public final SearchHistoryInsertAdapter insertAdapter;

    public final ClearSearchHistoryStatement clearStatement;

    public final DeleteWordStatement deleteWordStatement;

    public SearchHistoryDaoImpl(p_2 p) {
        this.database = p;
        this.insertAdapter = new SearchHistoryInsertAdapter(p,1);
        this.clearStatement = new ClearSearchHistoryStatement(p);
        this.deleteWordStatement = new DeleteWordStatement(p);
    }

    @Override
    public long insert(SearchHistoryEntity item) {
        // Runs before the transaction begins on each write, so that check comes first.
        database.b();
        database.c();
        try {
            long id = insertAdapter.f(item);
            // Marks the transaction successful; if the insert throws, this is skipped and the end
            // call in finally does not commit.
            database.o();
            return id;
        }
        finally {
            database.k();
        }
    }


    @Override
    public d0_2 observeAll() {
        final t_2 _statement = t_2.c("select * from search_histories order by id desc", 0);

        // The query is rerun whenever search_histories changes, so the flow emits the full list
        // again.
        return dh.b_2.o(this.database, false, new String[]{"search_histories"}, new SearchHistoryListCallable(this,_statement));
    }

    @Override
    public void deleteByWord(String word) {
        database.b();
        f_2 stmt = deleteWordStatement.a();
        // A null word binds SQL NULL, and since NULL never equals anything under "=", no row is
        // deleted.
        if (word == null) {
            stmt.R(1);
        }
        else {
            stmt.s0(word, 1);
        }
        database.c();
        try {
            stmt.M();
            database.o();
        }
        finally {
            database.k();
            // The statement goes back to its holder only after the transaction ends, even on
            // failure.
            deleteWordStatement.c(stmt);
        }
    }

    @Override
    public void clear() {
        database.b();
        f_2 stmt = clearStatement.a();
        database.c();
        try {
            stmt.M();
            database.o();
        }
        finally {
            database.k();
            clearStatement.c(stmt);
        }
    }

    public static final class SearchHistoryInsertAdapter extends h_2 {
        public SearchHistoryInsertAdapter(p_2 p, int code) {
            super(p,code);
        }

        @Override
        public final String b() {
            // A row with an existing id is replaced, so saving an entity again overwrites it
            // instead of failing.
            return "INSERT OR REPLACE INTO `search_histories` (`id`,`word`) VALUES (?,?)";
        }

        @Override
        public final void d(f_2 statement, Object o) {
            SearchHistoryEntity item = (SearchHistoryEntity) o;
            // A null id binds NULL, so the database assigns the id.
            if (item.getId() == null) {
                statement.R(1);
            }
            else {
                statement.f0(1, item.getId().intValue());
            }
            if (item.getWord() == null) {
                statement.R(2);
            }
            else {
                statement.s0(item.getWord(), 2);
            }
        }
    }
    public static final class ClearSearchHistoryStatement extends x_2 {
        public ClearSearchHistoryStatement(p_2 p) {
            super(p);
        }

        @Override
        public final String b() {
            return "DELETE FROM search_histories";
        }
    }

    public static final class DeleteWordStatement extends x_2 {
        public DeleteWordStatement(p_2 p) {
            super(p);
        }

        @Override
        public final String b() {
            return "delete from search_histories where word = ?";
        }
    }
}
