/*
 * Reads the book row from the id query and turns it into a Book, or null when the cursor is empty.
 * BookDaoImpl.observeBook hands it the bound query, and the flow calls it again after each change
 * to book, so one query object serves every run. Dates are parsed through the owning DAO's
 * dateConverter.
 */
package app.book.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

import jp.co.talvaza.activity.data.book.entity.Book;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

public final class BookFromCursorCallable implements Callable {
    /**
     * Supplies the database to query and the dateConverter for lastReadAt and regDate.
     */
    public final BookDaoImpl owner;
    /**
     * Bound once by observeBook and kept for every run of call.
     */
    public final RoomSQLiteQuery statement;

    public BookFromCursorCallable(BookDaoImpl owner, RoomSQLiteQuery statement) {
        this.owner = owner;
        this.statement = statement;
    }

    @Override
    public Object call() {
        Book book;
        // The false argument means the rows are read straight from the cursor rather than from a
        // copy, so the cursor must be closed on each run.
        Cursor _cursor = androidx.room.util.DBUtil.query(this.owner.database, this.statement, false, null);
        try {
            // Columns are found by name, not by position, so the order of SELECT * does not
            // matter. A missing column throws before any row is read.
            int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            int _cursorIndexOfQueueId = CursorUtil.getColumnIndexOrThrow(_cursor, "queueId");
            int _cursorIndexOfAsin = CursorUtil.getColumnIndexOrThrow(_cursor, "asin");
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            int _cursorIndexOfApiFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "apiFilename");
            int _cursorIndexOfOptimizeType = CursorUtil.getColumnIndexOrThrow(_cursor, "optimizeType");
            int _cursorIndexOfOcrFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "ocrFlg");
            int _cursorIndexOfCoverFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "coverFlg");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
            int _cursorIndexOfAmazonImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "amazonImageUrl");
            int _cursorIndexOfThumbImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbImageUrl");
            int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
            int _cursorIndexOfLastReadAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadAt");
            int _cursorIndexOfRegDate = CursorUtil.getColumnIndexOrThrow(_cursor, "regDate");
            // Only the first row is read; any further rows are ignored, and an empty result gives
            // null.
            if (_cursor.moveToFirst()) {
                Integer _tmpBookId = _cursor.isNull(_cursorIndexOfBookId) ? null : (Integer) _cursor.getInt(_cursorIndexOfBookId);
                Integer _tmpQueueId = _cursor.isNull(_cursorIndexOfQueueId) ? null : (Integer) _cursor.getInt(_cursorIndexOfQueueId);
                String _tmpAsin = _cursor.isNull(_cursorIndexOfAsin) ? null : _cursor.getString(_cursorIndexOfAsin);
                // userId, ocrFlg and orderId are read as primitives without a null check, matching
                // how the insert adapters always bind them.
                int _tmpUserId = (int) _cursor.getInt(_cursorIndexOfUserId);
                String _tmpApiFilename = _cursor.isNull(_cursorIndexOfApiFilename) ? null : _cursor.getString(_cursorIndexOfApiFilename);
                String _tmpOptimizeType = _cursor.isNull(_cursorIndexOfOptimizeType) ? null : _cursor.getString(_cursorIndexOfOptimizeType);
                int _tmpOcrFlg = (int) _cursor.getInt(_cursorIndexOfOcrFlg);
                Integer _tmpCoverFlg = _cursor.isNull(_cursorIndexOfCoverFlg) ? null : (Integer) _cursor.getInt(_cursorIndexOfCoverFlg);
                String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                int _tmpOrderId = (int) _cursor.getInt(_cursorIndexOfOrderId);
                String _tmpAmazonImageUrl = _cursor.isNull(_cursorIndexOfAmazonImageUrl) ? null : _cursor.getString(_cursorIndexOfAmazonImageUrl);
                String _tmpThumbImageUrl = _cursor.isNull(_cursorIndexOfThumbImageUrl) ? null : _cursor.getString(_cursorIndexOfThumbImageUrl);
                String _tmpDownloadUrl = _cursor.isNull(_cursorIndexOfDownloadUrl) ? null : _cursor.getString(_cursorIndexOfDownloadUrl);
                // The timestamp text, or null when the column is NULL, goes to fromDbString. The
                // argument order must stay in step with Book's constructor.
                book = new Book(_tmpBookId, _tmpQueueId, _tmpAsin, _tmpUserId, _tmpApiFilename, _tmpOptimizeType, _tmpOcrFlg, _tmpCoverFlg, _tmpId, _tmpOrderId, _tmpAmazonImageUrl, _tmpThumbImageUrl, _tmpDownloadUrl, this.owner.dateConverter.fromDbString(_cursor.isNull(_cursorIndexOfLastReadAt) ? null : _cursor.getString(_cursorIndexOfLastReadAt)), this.owner.dateConverter.fromDbString(_cursor.isNull(_cursorIndexOfRegDate) ? null : _cursor.getString(_cursorIndexOfRegDate)));
            } else {
                book = null;
            }
            return book;
        } finally {
            // Closing here on every exit, including a throw from getColumnIndexOrThrow, frees the
            // cursor before the next emission.
            _cursor.close();
        }
    }

    // The flow may run the query repeatedly, so the statement is released only on collection.
    @Override
    public void finalize() {
        this.statement.release();
    }
}
