/*
 * Loads one book together with all its jump positions, for use as the body of a Room flow. Inside
 * one transaction it reads the book rows from the prepared query, collects their ids, and asks the
 * dao to fill a list of jump positions per id. It then builds a JumpHistory from the first row, or
 * null when the query returns nothing. The query object stays owned by this callable for its whole
 * life, because the flow can re-run call() many times. It is released only when the callable is
 * finalized.
 */
package app.book.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import jp.co.talvaza.activity.data.book.entity.Book;
import jp.co.talvaza.activity.data.book.entity.JumpHistory;
import jp.co.talvaza.activity.data.book.entity.JumpPosition;

@SuppressWarnings({"unchecked", "deprecation"})
public final class JumpHistoryCallable implements Callable {
    // Kept bound across runs. Its book id parameter is set once, when the flow is created.
    public final androidx.room.RoomSQLiteQuery _statement;

    public final JumpPositionDaoImpl dao;

    public JumpHistoryCallable(JumpPositionDaoImpl jumpPositionDao, androidx.room.RoomSQLiteQuery statement) {
        this.dao = jumpPositionDao;
        this._statement = statement;
    }

    @Override
    public final Object call() {
        JumpHistory result;
        JumpPositionDaoImpl jumpPositionDao = this.dao;
        androidx.room.RoomDatabase database = jumpPositionDao.database;
        // One transaction covers the book read and the jump-position read, so both see the same
        // database state.
        database.beginTransaction();
        try {
            // The true argument lets Room copy a small result into memory before the cursor is
            // read.
            Cursor cursor = androidx.room.util.DBUtil.query(database, this._statement, true, null);
            try {
                // Each lookup throws if the column is absent, so a schema mismatch fails here
                // rather than while reading values.
                int indexBookId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
                int indexQueueId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "queueId");
                int indexAsin = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "asin");
                int indexUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                int indexApiFilename = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "apiFilename");
                int indexOptimizeType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "optimizeType");
                int indexOcrFlg = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "ocrFlg");
                int indexCoverFlg = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "coverFlg");
                int indexId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int indexOrderId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "orderId");
                int indexAmazonImageUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "amazonImageUrl");
                int indexThumbImageUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "thumbImageUrl");
                int indexDownloadUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "downloadUrl");
                int indexLastReadAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lastReadAt");
                int indexRegDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "regDate");
                // Collect every book id first so the jump positions can be loaded together.
                androidx.collection.ArrayMap<String, ArrayList<JumpPosition>> positionsByBook = new androidx.collection.ArrayMap<>();
                // Duplicate ids share one list, so each book id is queried only once.
                while (cursor.moveToNext()) {
                    String key = cursor.getString(indexId);
                    if (positionsByBook.get(key) == null) {
                        positionsByBook.put(key, new ArrayList<>());
                    }
                }
                // Rewinds the cursor after the key pass so the rows can be read again below.
                cursor.moveToPosition(-1);
                // Fills the lists in place. Ids with no positions keep an empty list.
                jumpPositionDao.fillJumpPositions(positionsByBook);
                // Only the first row becomes the result. An empty cursor yields null, so observers
                // see null when the book is missing.
                if (cursor.moveToFirst()) {
                    String lastReadAt = cursor.isNull(indexLastReadAt) ? null : cursor.getString(indexLastReadAt);
                    String regDate = cursor.isNull(indexRegDate) ? null : cursor.getString(indexRegDate);
                    // Nullable columns become null. The two date columns are turned from stored
                    // text into LocalDateTime by the dao's converter.
                    Book book = new Book(cursor.isNull(indexBookId) ? null : Integer.valueOf(cursor.getInt(indexBookId)), cursor.isNull(indexQueueId) ? null : Integer.valueOf(cursor.getInt(indexQueueId)), cursor.isNull(indexAsin) ? null : cursor.getString(indexAsin), cursor.getInt(indexUserId), cursor.isNull(indexApiFilename) ? null : cursor.getString(indexApiFilename), cursor.isNull(indexOptimizeType) ? null : cursor.getString(indexOptimizeType), cursor.getInt(indexOcrFlg), cursor.isNull(indexCoverFlg) ? null : Integer.valueOf(cursor.getInt(indexCoverFlg)), cursor.isNull(indexId) ? null : cursor.getString(indexId), cursor.getInt(indexOrderId), cursor.isNull(indexAmazonImageUrl) ? null : cursor.getString(indexAmazonImageUrl), cursor.isNull(indexThumbImageUrl) ? null : cursor.getString(indexThumbImageUrl), cursor.isNull(indexDownloadUrl) ? null : cursor.getString(indexDownloadUrl), jumpPositionDao.dateConverter.toLocalDateTime(lastReadAt), jumpPositionDao.dateConverter.toLocalDateTime(regDate));
                    ArrayList<JumpPosition> positions = positionsByBook.get(cursor.getString(indexId));
                    // Falls back to an empty list when no entry exists for this id, so JumpHistory
                    // never receives null positions.
                    if (positions == null) {
                        positions = new ArrayList<>();
                    }
                    result = new JumpHistory(book, positions);
                } else {
                    result = null;
                }
                // Marked successful even for a read, so ending the transaction does not roll back.
                database.setTransactionSuccessful();
                return result;
            } finally {
                cursor.close();
            }
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void finalize() {
        // Returns the bound query to Room's pool once nothing refers to this callable any more.
        this._statement.release();
    }
}
