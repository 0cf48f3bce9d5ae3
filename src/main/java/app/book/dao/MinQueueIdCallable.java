/*
 * Runs the smallest-queueId query built in BookDaoImpl.getMinQueueId and returns the first row's
 * value, or null when no book matches and the cursor is empty. The query is released in the
 * finally block, so each instance serves one run.
 */
package app.book.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

public final class MinQueueIdCallable implements Callable {
    public final BookDaoImpl owner;
    public final RoomSQLiteQuery statement;

    public MinQueueIdCallable(BookDaoImpl owner, RoomSQLiteQuery statement) {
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
