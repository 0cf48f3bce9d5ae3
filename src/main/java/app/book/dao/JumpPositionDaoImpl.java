/*
 * Implements jump-position storage on a Room database. Blocking insert, delete, delete-before and
 * clear each run in their own transaction. Times are stored as text through a single
 * DateTimeConverter. That converter is shared by the adapters, the delete-before statement and
 * JumpHistoryCallable, so every path writes and compares the same text form. observeByBook builds
 * a flow over the book query. The flow reloads whenever the JumpPosition or book tables change,
 * and JumpHistoryCallable calls back into fillJumpPositions to attach the positions for each book
 * id.
 */
package app.book.dao;

import android.database.Cursor;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Set;

import jp.co.talvaza.activity.data.book.entity.JumpPosition;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class JumpPositionDaoImpl implements JumpPositionDao {
    public final androidx.room.RoomDatabase database;

    public final androidx.room.EntityInsertionAdapter insertAdapter;

    public final JumpPositionClearStatement clearStatement;

    public final JumpPositionDeleteBeforeStatement deleteBeforeStatement;

    public final androidx.room.EntityDeletionOrUpdateAdapter deleteAdapter;

    // Created once per dao, so all reads and writes share the same conversion.
    public final converter.DateTimeConverter dateConverter = new converter.DateTimeConverter();

    public JumpPositionDaoImpl(androidx.room.RoomDatabase __db) {
        this.database = __db;
        // Binds book id to placeholder 1, page to 2 and the converted jumpedAt to 3. OR REPLACE
        // overwrites a clashing row.
        this.insertAdapter = new androidx.room.EntityInsertionAdapter(__db) {
            @Override
            public final String createQuery() {
                return "INSERT OR REPLACE INTO `JumpPosition` (`bookId`,`page`,`jumpedAt`) VALUES (?,?,?)";
            }

            @Override
            public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object o) {
                final JumpPosition entity = (JumpPosition) o;
                if (entity.getBookId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getBookId());
                }
                statement.bindLong(2, entity.getPage());
                String _tmp = dateConverter.toDbString(entity.getJumpedAt());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
            }
        };
        // A position is deleted by matching all three fields. jumpedAt is compared as converted
        // text, so it must convert to exactly the stored string.
        this.deleteAdapter = new androidx.room.EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public final String createQuery() {
                return "DELETE FROM `JumpPosition` WHERE `bookId` = ? AND `page` = ? AND `jumpedAt` = ?";
            }

            @Override
            public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object o) {
                final JumpPosition entity = (JumpPosition) o;
                if (entity.getBookId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getBookId());
                }
                statement.bindLong(2, entity.getPage());
                String _tmp = dateConverter.toDbString(entity.getJumpedAt());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
            }
        };
        this.deleteBeforeStatement = new JumpPositionDeleteBeforeStatement(__db);
        this.clearStatement = new JumpPositionClearStatement(__db);
    }

    @Override
    public void insert(final JumpPosition position) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(position);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(final JumpPosition position) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle binds and runs the delete for this one entity.
            this.deleteAdapter.handle(position);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteBefore(final LocalDateTime time) {
        this.database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.deleteBeforeStatement.acquire();
        // The comparison in the statement is on stored text. It follows time order only as far as
        // the converter's text form sorts that way.
        final String _tmp = dateConverter.toDbString(time);
        if (_tmp == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, _tmp);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteBeforeStatement.release(_stmt);
        }
    }

    @Override
    public void clearAll() {
        this.database.assertNotSuspendingTransaction();
        // There are no parameters, so the statement runs as soon as it is acquired.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.clearStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearStatement.release(_stmt);
        }
    }

    @Override
    public Flow observeByBook(final String bookId) {
        // Selects from the book table by id. The positions themselves are loaded afterwards by
        // JumpHistoryCallable.
        final String _sql = "SELECT * FROM book where id=?";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (bookId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, bookId);
        }
        // Listing both tables makes the flow re-run the callable after any change to either one.
        // The true flag runs each run in a transaction.
        return androidx.room.CoroutinesRoom.createFlow(this.database, true, new String[]{"JumpPosition", "book"}, new JumpHistoryCallable(this, _statement));
    }

    // Fills each list in the map with the JumpPosition rows whose bookId equals that list's key.
    // Books without rows keep their lists unchanged.
    public void fillJumpPositions(final androidx.collection.ArrayMap<String, ArrayList<JumpPosition>> map) {
        final Set<String> __mapKeySet = map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Large key sets are split into batches of 999 and loaded recursively.
        if (map.size() > 999) {
            // Batch maps hold the same list objects as the input map, so filling a batch fills the
            // caller's lists too. For example, 2500 keys run as batches of 999, 999 and 502.
            androidx.collection.ArrayMap<String, ArrayList<JumpPosition>> __tmpMap = new androidx.collection.ArrayMap<String, ArrayList<JumpPosition>>(999);
            int __tmpIndex = 0;
            int __mapIndex = 0;
            final int __limit = map.size();
            while (__mapIndex < __limit) {
                __tmpMap.put(map.keyAt(__mapIndex), map.valueAt(__mapIndex));
                __mapIndex++;
                __tmpIndex++;
                if (__tmpIndex == 999) {
                    fillJumpPositions(__tmpMap);
                    __tmpMap = new androidx.collection.ArrayMap<String, ArrayList<JumpPosition>>(999);
                    __tmpIndex = 0;
                }
            }
            if (__tmpIndex > 0) {
                fillJumpPositions(__tmpMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder().append("SELECT `bookId`,`page`,`jumpedAt` FROM `JumpPosition` WHERE `bookId` IN (");
        final int _inputSize = __mapKeySet.size();
        // Adds one placeholder per key, e.g. three keys give "IN (?,?,?)".
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final androidx.room.RoomSQLiteQuery _stmt = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (final String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // This query runs without its own transaction. The caller supplies one if it needs it.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "bookId");
            // With no bookId column in the result there is nothing to group by, so the lists are
            // left as they are.
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                final ArrayList<JumpPosition> _tmpRelation = map.get(_tmpKey);
                // Rows whose key has no list in this map are skipped.
                if (_tmpRelation != null) {
                    final String _tmpBookId;
                    // Fixed indexes 0, 1 and 2 follow the SELECT column order: bookId, page,
                    // jumpedAt.
                    if (_cursor.isNull(0)) {
                        _tmpBookId = null;
                    } else {
                        _tmpBookId = _cursor.getString(0);
                    }
                    final int _tmpPage;
                    _tmpPage = _cursor.getInt(1);
                    final String _tmp;
                    if (_cursor.isNull(2)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(2);
                    }
                    final LocalDateTime _tmpJumpedAt = dateConverter.toLocalDateTime(_tmp);
                    final JumpPosition _item_1 = new JumpPosition(_tmpBookId, _tmpPage, _tmpJumpedAt);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
