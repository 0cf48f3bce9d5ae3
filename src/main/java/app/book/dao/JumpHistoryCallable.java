package app.book.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import jp.co.talvaza.activity.data.book.entity.Book;
import jp.co.talvaza.activity.data.book.entity.JumpHistory;
import jp.co.talvaza.activity.data.book.entity.JumpPosition;

@SuppressWarnings({"unchecked", "deprecation"})
public final class JumpHistoryCallable implements Callable {
    public final r1.t_2 _statement;

    public final JumpPositionDaoImpl dao;

    public JumpHistoryCallable(JumpPositionDaoImpl jumpPositionDao, r1.t_2 statement) {
        this.dao = jumpPositionDao;
        this._statement = statement;
    }

    @Override
    public final Object call() {
        JumpHistory result;
        JumpPositionDaoImpl jumpPositionDao = this.dao;
        r1.p_2 database = jumpPositionDao.database;
        // The reads run inside one transaction, so the book row and its positions form a
        // consistent snapshot.
        database.c();
        try {
            Cursor cursor = l6.a_2.R(database, this._statement, true);
            try {
                int indexBookId = androidx.emoji2.text.b_2.R(cursor, "bookId");
                int indexQueueId = androidx.emoji2.text.b_2.R(cursor, "queueId");
                int indexAsin = androidx.emoji2.text.b_2.R(cursor, "asin");
                int indexUserId = androidx.emoji2.text.b_2.R(cursor, "userId");
                int indexApiFilename = androidx.emoji2.text.b_2.R(cursor, "apiFilename");
                int indexOptimizeType = androidx.emoji2.text.b_2.R(cursor, "optimizeType");
                int indexOcrFlg = androidx.emoji2.text.b_2.R(cursor, "ocrFlg");
                int indexCoverFlg = androidx.emoji2.text.b_2.R(cursor, "coverFlg");
                int indexId = androidx.emoji2.text.b_2.R(cursor, "id");
                int indexOrderId = androidx.emoji2.text.b_2.R(cursor, "orderId");
                int indexAmazonImageUrl = androidx.emoji2.text.b_2.R(cursor, "amazonImageUrl");
                int indexThumbImageUrl = androidx.emoji2.text.b_2.R(cursor, "thumbImageUrl");
                int indexDownloadUrl = androidx.emoji2.text.b_2.R(cursor, "downloadUrl");
                int indexLastReadAt = androidx.emoji2.text.b_2.R(cursor, "lastReadAt");
                int indexRegDate = androidx.emoji2.text.b_2.R(cursor, "regDate");
                // Collect every book id first so the jump positions can be loaded together.
                p.a_2<String, ArrayList<JumpPosition>> positionsByBook = new p.a_2<>();
                // Duplicate ids get only one list, so each book is loaded once.
                while (cursor.moveToNext()) {
                    String key = cursor.getString(indexId);
                    if (positionsByBook.get(key) == null) {
                        positionsByBook.put(key, new ArrayList<>());
                    }
                }
                // Rewinds the cursor so it can be read a second time after the first pass.
                cursor.moveToPosition(-1);
                jumpPositionDao.fillJumpPositions(positionsByBook);
                // Only the first row is used, even if the query matched more than one.
                if (cursor.moveToFirst()) {
                    String lastReadAt = cursor.isNull(indexLastReadAt) ? null : cursor.getString(indexLastReadAt);
                    String regDate = cursor.isNull(indexRegDate) ? null : cursor.getString(indexRegDate);
                    Book book = new Book(cursor.isNull(indexBookId) ? null : Integer.valueOf(cursor.getInt(indexBookId)), cursor.isNull(indexQueueId) ? null : Integer.valueOf(cursor.getInt(indexQueueId)), cursor.isNull(indexAsin) ? null : cursor.getString(indexAsin), cursor.getInt(indexUserId), cursor.isNull(indexApiFilename) ? null : cursor.getString(indexApiFilename), cursor.isNull(indexOptimizeType) ? null : cursor.getString(indexOptimizeType), cursor.getInt(indexOcrFlg), cursor.isNull(indexCoverFlg) ? null : Integer.valueOf(cursor.getInt(indexCoverFlg)), cursor.isNull(indexId) ? null : cursor.getString(indexId), cursor.getInt(indexOrderId), cursor.isNull(indexAmazonImageUrl) ? null : cursor.getString(indexAmazonImageUrl), cursor.isNull(indexThumbImageUrl) ? null : cursor.getString(indexThumbImageUrl), cursor.isNull(indexDownloadUrl) ? null : cursor.getString(indexDownloadUrl), jumpPositionDao.dateConverter.j(lastReadAt), jumpPositionDao.dateConverter.j(regDate));
                    ArrayList<JumpPosition> positions = positionsByBook.get(cursor.getString(indexId));
                    // Falls back to an empty list when the id was null or no list was stored for
                    // it.
                    if (positions == null) {
                        positions = new ArrayList<>();
                    }
                    result = new JumpHistory(book, positions);
                } else {
                    result = null;
                }
                database.o();
                return result;
            } finally {
                cursor.close();
            }
        } finally {
            database.k();
        }
    }

    @Override
    public final void finalize() {
        // Releases the query when this object is collected, so the statement outlives every call
        // made on it.
        this._statement.d();
    }
}
