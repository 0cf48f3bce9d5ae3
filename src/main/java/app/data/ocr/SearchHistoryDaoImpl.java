/*
 * Implements search-history storage on Room against the search_histories table. Writes run inside
 * a database transaction: insert goes through an insertion adapter, while delete-by-word and clear
 * each borrow a shared compiled statement, execute it and hand it back. Reads are exposed as a
 * Flow that reruns SearchHistoryListCallable whenever the table changes.
 */
package app.data.ocr;

import jp.co.talvaza.activity.data.search.entity.SearchHistoryEntity;

import kotlinx.coroutines.flow.Flow;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class SearchHistoryDaoImpl implements SearchHistoryDao {
    public final RoomDatabase database;

    public final SearchHistoryInsertAdapter insertAdapter;

    public final ClearSearchHistoryStatement clearStatement;

    public final DeleteWordStatement deleteWordStatement;

    public SearchHistoryDaoImpl(RoomDatabase p) {
        this.database = p;
        this.insertAdapter = new SearchHistoryInsertAdapter(p,1);
        this.clearStatement = new ClearSearchHistoryStatement(p);
        this.deleteWordStatement = new DeleteWordStatement(p);
    }

    @Override
    public long insert(SearchHistoryEntity item) {
        // Each write first checks that it is not called from inside a suspending Room transaction,
        // then runs its own blocking transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            long id = insertAdapter.insertAndReturnId(item);
            // Marked successful only after the insert returns; if it throws, endTransaction in
            // finally rolls the insert back.
            database.setTransactionSuccessful();
            return id;
        }
        finally {
            database.endTransaction();
        }
    }


    @Override
    public Flow observeAll() {
        // Newest first: rows come back sorted by id descending. The query has no bind arguments,
        // hence the count of 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from search_histories order by id desc", 0);

        // Invalidation is tracked on search_histories only, and the query runs outside a
        // transaction (false).
        return androidx.room.CoroutinesRoom.createFlow(this.database, false, new String[]{"search_histories"}, new SearchHistoryListCallable(this,_statement));
    }

    @Override
    public void deleteByWord(String word) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = deleteWordStatement.acquire();
        // A null word binds SQL NULL, and because word = NULL matches no row, nothing is deleted
        // in that case.
        if (word == null) {
            stmt.bindNull(1);
        }
        else {
            stmt.bindString(1, word);
        }
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
            // Releasing after endTransaction returns the shared statement for reuse even when the
            // delete threw.
            deleteWordStatement.release(stmt);
        }
    }

    @Override
    public void clear() {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = clearStatement.acquire();
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
            clearStatement.release(stmt);
        }
    }

    public static final class SearchHistoryInsertAdapter extends EntityInsertionAdapter {
        public SearchHistoryInsertAdapter(RoomDatabase p, int code) {
            super(p);
        }

        @Override
        public final String createQuery() {
            // OR REPLACE means an entry whose id already exists overwrites that row instead of
            // failing.
            return "INSERT OR REPLACE INTO `search_histories` (`id`,`word`) VALUES (?,?)";
        }

        @Override
        public final void bind(SupportSQLiteStatement statement, Object o) {
            SearchHistoryEntity item = (SearchHistoryEntity) o;
            // A null id or word is bound as SQL NULL rather than skipped, so both placeholders are
            // always filled.
            if (item.getId() == null) {
                statement.bindNull(1);
            }
            else {
                statement.bindLong(1, item.getId().intValue());
            }
            if (item.getWord() == null) {
                statement.bindNull(2);
            }
            else {
                statement.bindString(2, item.getWord());
            }
        }
    }
    public static final class ClearSearchHistoryStatement extends SharedSQLiteStatement {
        public ClearSearchHistoryStatement(RoomDatabase p) {
            super(p);
        }

        @Override
        public final String createQuery() {
            return "DELETE FROM search_histories";
        }
    }

    public static final class DeleteWordStatement extends SharedSQLiteStatement {
        public DeleteWordStatement(RoomDatabase p) {
            super(p);
        }

        @Override
        public final String createQuery() {
            return "delete from search_histories where word = ?";
        }
    }
}
