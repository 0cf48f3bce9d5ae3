/*
 * Runs the search-history query once and turns each cursor row into a SearchHistoryEntity,
 * returning them in cursor order as an ArrayList. The Flow built in
 * SearchHistoryDaoImpl.observeAll calls it again on each table change.
 */
package app.data.ocr;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import jp.co.talvaza.activity.data.search.entity.SearchHistoryEntity;

import androidx.room.RoomSQLiteQuery;

public final class SearchHistoryListCallable implements Callable {
    public final RoomSQLiteQuery query;

    public final SearchHistoryDaoImpl dao;

    public SearchHistoryListCallable(SearchHistoryDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object call() {
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.dao.database, query, false, null);
        try {
            // Column positions are looked up by name once per run; a missing column throws instead
            // of reading the wrong data.
            final int IDColratorIdx = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int wordColratorIdx = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "word");
            final ArrayList _result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SearchHistoryEntity _item;
                final Integer _tmpId;
                // Nullable columns stay null in the entity rather than becoming 0 or an empty
                // string.
                if (_cursor.isNull(IDColratorIdx)) {
                    _tmpId = null;
                }
                else {
                    _tmpId = _cursor.getInt(IDColratorIdx);
                }
                final String _tmpWord;
                if (_cursor.isNull(wordColratorIdx)) {
                    _tmpWord = null;
                }
                else {
                    _tmpWord = _cursor.getString(wordColratorIdx);
                }
                _item = new SearchHistoryEntity(_tmpId,_tmpWord);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closed in finally so the cursor is freed even when a column lookup throws.
            _cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // The query is released here, not in call, because the same query object is reused for
        // every run of the flow.
        this.query.release();
    }
}
