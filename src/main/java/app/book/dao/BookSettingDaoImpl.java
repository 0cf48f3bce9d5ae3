/*
 * Stores and removes BookSetting rows through Room. insert binds each setting field into one
 * INSERT OR REPLACE and turns the two nested-type fields into strings with their converters.
 * deleteById and swapCoverOrientations reuse shared statements that are acquired per call and
 * released once the transaction ends. Each write runs in its own transaction, after Room's check
 * that no suspending transaction is active.
 */
package app.book.dao;

import jp.co.talvaza.activity.data.book.entity.BookSetting;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class BookSettingDaoImpl implements BookSettingDao {

    /**
     * These turn the cover orientation and monochrome mode into the text stored in their columns.
     */
    public final BookSetting.CoverOrientation.Converters coverOrientationConverters;
    public final BookSetting.MonochromeMode.Converters monochromeModeConverters;
    public final RoomDatabase database;
    public final BookSettingDeleteQuery deleteAdapter;
    public final EntityInsertionAdapter insertionAdapter;
    public final BookSettingSwapOrientationQuery swapAdapter;

    public BookSettingDaoImpl(RoomDatabase database2) {
        this.coverOrientationConverters = new BookSetting.CoverOrientation.Converters();
        this.monochromeModeConverters = new BookSetting.MonochromeMode.Converters();
        this.database = database2;
        this.insertionAdapter = new EntityInsertionAdapter(database2) {
            @Override
            public String createQuery() {
                // A row that conflicts on a unique key is replaced, so saving settings for an
                // existing id overwrites them.
                return "INSERT OR REPLACE INTO `BookSetting` (`id`,`coverOrientation`,`monochromeMode`,`brightness`,`autoBlankCut`,`marginLRate`,`marginRRate`,`marginTRate`,`marginBRate`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                BookSetting entity = (BookSetting) value;
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                // A null string from either converter is bound as SQL NULL.
                String s = BookSettingDaoImpl.this.coverOrientationConverters.toString(entity.getCoverOrientation());
                if (s == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, s);
                }
                BookSetting.MonochromeMode monochromeMode = entity.getMonochromeMode();
                String s2 = BookSettingDaoImpl.this.monochromeModeConverters.toString(monochromeMode);
                if (s2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, s2);
                }
                // brightness is bound as a long, autoBlankCut as 1 for true or 0 for false, and
                // the four margin rates as doubles; none of these six is bound as NULL.
                statement.bindLong(4, entity.getBrightness());
                statement.bindLong(5, entity.getAutoBlankCut() ? 1 : 0);
                statement.bindDouble(6, entity.getMarginLRate());
                statement.bindDouble(7, entity.getMarginRRate());
                statement.bindDouble(8, entity.getMarginTRate());
                statement.bindDouble(9, entity.getMarginBRate());
            }
        };
        this.deleteAdapter = new BookSettingDeleteQuery(database2);
        this.swapAdapter = new BookSettingSwapOrientationQuery(database2);
    }

    @Override
    public void deleteById(String bookId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteAdapter.acquire();
        // A null bookId binds NULL, which id = ? never matches, so the call deletes nothing.
        if (bookId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, bookId);
        }
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAdapter.release(acquire);
        }
    }

    @Override
    public void swapCoverOrientations() {
        this.database.assertNotSuspendingTransaction();
        // Nothing is bound: the statement has no WHERE clause, so one call rewrites the
        // orientation of every BookSetting row.
        SupportSQLiteStatement acquire = this.swapAdapter.acquire();
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released after endTransaction so later calls can reuse the shared statement.
            this.swapAdapter.release(acquire);
        }
    }

    @Override
    public void insert(final BookSetting setting) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // write back.
            this.insertionAdapter.insert(setting);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
