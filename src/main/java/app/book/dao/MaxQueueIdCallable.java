/*
 * Runs the maximum-queueId query built in BookDaoImpl.getMaxQueueId and returns the value as an
 * Integer. It returns null when the cursor has no row or holds NULL, which is what MAX gives when
 * no book matches. The query is released after this one run.
 */
package app.book.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

public final class MaxQueueIdCallable implements Callable {
    public final BookDaoImpl owner;
    public final RoomSQLiteQuery statement;

    public MaxQueueIdCallable(BookDaoImpl owner, RoomSQLiteQuery statement) {
        this.owner = owner;
        this.statement = statement;
    }

    @Override
    public Object call() {
        Cursor _cursor = androidx.room.util.DBUtil.query(this.owner.database, this.statement, false, null);
        try {
            if (_cursor.moveToFirst()) {
                if (!_cursor.isNull(0)) {
                    return (Integer) _cursor.getInt(0);
                }
                return null;
            }
            return null;
        } finally {
            _cursor.close();
            this.statement.release();
        }
    }
}
