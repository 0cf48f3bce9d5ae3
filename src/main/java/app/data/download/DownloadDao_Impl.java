/*
 * Implements the download writes over a RoomDatabase: the insert goes through an
 * EntityInsertionAdapter, and the three updates and the delete go through shared prepared
 * statements that are acquired, bound, run in their own transaction and released. Every call
 * blocks the calling thread, and the state enum is stored as text through the converter. Each
 * statement binds its values in the order of the placeholders in its SQL, so changing a query
 * means changing its bind order too.
 */
package app.data.download;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import jp.co.talvaza.activity.data.download.entity.Download;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadDao_Impl implements DownloadDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Download> __insertionAdapterOfDownload;

    // Turns the download state into the string stored in downloadState; one instance serves the
    // insert and both state-writing updates.
    private final Download.DownloadState.Converters __converters = new Download.DownloadState.Converters();

    // Shared statements are prepared once and reused; acquire hands one out and release returns
    // it.
    private final SharedSQLiteStatement __preparedStmtOfUpdatePage;

    private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadState;

    private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadedFile;

    private final SharedSQLiteStatement __preparedStmtOfDeleteDownload;

    // Only sets up the statement holders; each SQL is prepared when it is first acquired.
    public DownloadDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDownload = new EntityInsertionAdapter<Download>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE: inserting an id that is already stored overwrites that row instead
                // of failing.
                return "INSERT OR REPLACE INTO `Download` (`id`,`downloadedFilePath`,`downloadState`,`downloadedAt`,`lastPage`,`totalPage`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Download value) {
                // The id is bound as a non-null string, while the nullable columns go through
                // bindNullable.
                stmt.bindString(1, value.getId());
                bindNullable(stmt, 2, value.getDownloadedFilePath());
                bindNullable(stmt, 3, __converters.toString(value.getDownloadState()));
                bindNullable(stmt, 4, value.getDownloadedAt());
                stmt.bindLong(5, value.getLastPage());
                stmt.bindLong(6, value.getTotalPage());
            }
        };
        this.__preparedStmtOfUpdatePage = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholders are lastPage, totalPage, then id, in the order updatePage binds
                // them.
                return "UPDATE Download SET lastPage = ?, totalPage = ? WHERE id = ?";
            }
        };
        this.__preparedStmtOfUpdateDownloadState = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE Download SET downloadState = ? WHERE id = ?";
            }
        };
        this.__preparedStmtOfUpdateDownloadedFile = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE Download SET downloadedFilePath = ?, downloadState = ?, downloadedAt = ? WHERE id = ?";
            }
        };
        this.__preparedStmtOfDeleteDownload = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM Download WHERE id = ?";
            }
        };
    }

    private static void bindNullable(SupportSQLiteStatement stmt, int index, String value) {
        // SQLite needs bindNull for a null value, since bindString rejects null.
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public void insert(Download download) {
        // Room check that this blocking write is not made inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfDownload.insert(download);
            // Without this mark, endTransaction rolls the insert back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updatePage(String id, int lastPage, int totalPage) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePage.acquire();
        _stmt.bindLong(1, lastPage);
        _stmt.bindLong(2, totalPage);
        bindNullable(_stmt, 3, id);
        execute(__preparedStmtOfUpdatePage, _stmt);
    }

    @Override
    public void updateDownloadState(String id, Download.DownloadState downloadState) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadState.acquire();
        bindNullable(_stmt, 1, __converters.toString(downloadState));
        bindNullable(_stmt, 2, id);
        execute(__preparedStmtOfUpdateDownloadState, _stmt);
    }

    @Override
    public void updateDownloadedFile(String id, String downloadedFilePath, Download.DownloadState downloadState, String downloadedAt) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadedFile.acquire();
        bindNullable(_stmt, 1, downloadedFilePath);
        bindNullable(_stmt, 2, __converters.toString(downloadState));
        bindNullable(_stmt, 3, downloadedAt);
        // The id binds last because the WHERE clause comes after the SET columns.
        bindNullable(_stmt, 4, id);
        execute(__preparedStmtOfUpdateDownloadedFile, _stmt);
    }

    @Override
    public void deleteDownload(String id) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDownload.acquire();
        bindNullable(_stmt, 1, id);
        execute(__preparedStmtOfDeleteDownload, _stmt);
    }

    // Shared path for the statement writes: runs the bound statement in a transaction and commits
    // only when it returns normally.
    private void execute(SharedSQLiteStatement statement, SupportSQLiteStatement _stmt) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The affected row count is ignored, so an unknown id just changes nothing.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release sits in finally, so a failed statement is still handed back for reuse.
            statement.release(_stmt);
        }
    }
}
