/*
 * Executes a stored query and builds one BookWithDownload per result row, pairing a Book with its
 * download, setting, memo, cover and bookmark list. The cursor is walked twice. The first walk
 * puts each row's id string as a key into five a_2 containers. Those containers then go to the
 * dao's fill methods, and the second walk creates the objects, fetching each related value by the
 * row's id. The whole read is bracketed by database.c() and database.k().
 */
package app.book.dao;

import android.database.Cursor;

import androidx.emoji2.text.b_2;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import jp.co.talvaza.activity.data.book.entity.Book;
import jp.co.talvaza.activity.data.book.entity.BookCover;
import jp.co.talvaza.activity.data.book.entity.BookMemo;
import jp.co.talvaza.activity.data.book.entity.BookSetting;
import jp.co.talvaza.activity.data.book.entity.BookWithDownload;
import jp.co.talvaza.activity.data.download.entity.Download;

import converter.DateTimeConverter;
import p.a_2;
import r1.p_2;
import r1.t_2;
import util.CollectionsUtil;

public final class BookWithDownloadListTask implements Callable {
    /**
     * Supplies the database handle, the five fill methods and the date converter read in call().
     */
    public final BookDaoImpl2 dao;
    public final t_2 query;

    public BookWithDownloadListTask(BookDaoImpl2 bookDaoImpl2, t_2 query) {
        this.dao = bookDaoImpl2;
        this.query = query;
    }

    @Override
    public final Object call() {
        BookDaoImpl2 bookDaoImpl2 = this.dao;
        p_2 database = bookDaoImpl2.database;
        database.c();
        try {
            Cursor cursor = CollectionsUtil.query(database, this.query, true);
            try {
                int bookIdIndex = b_2.R(cursor, "bookId");
                int queueIdIndex = b_2.R(cursor, "queueId");
                int asinIndex = b_2.R(cursor, "asin");
                int userIdIndex = b_2.R(cursor, "userId");
                int apiFilenameIndex = b_2.R(cursor, "apiFilename");
                int optimizeTypeIndex = b_2.R(cursor, "optimizeType");
                int ocrFlgIndex = b_2.R(cursor, "ocrFlg");
                int coverFlgIndex = b_2.R(cursor, "coverFlg");
                int idIndex = b_2.R(cursor, "id");
                int orderIdIndex = b_2.R(cursor, "orderId");
                int amazonImageUrlIndex = b_2.R(cursor, "amazonImageUrl");
                int thumbImageUrlIndex = b_2.R(cursor, "thumbImageUrl");
                int downloadUrlIndex = b_2.R(cursor, "downloadUrl");
                int lastReadAtIndex = b_2.R(cursor, "lastReadAt");
                int regDateIndex = b_2.R(cursor, "regDate");
                a_2 downloads = new a_2();
                a_2 settings = new a_2();
                a_2 memos = new a_2();
                a_2 covers = new a_2();
                a_2 bookmarks = new a_2();
                // First pass: collect the ids so the related rows can be loaded in bulk
                while (cursor.moveToNext()) {
                    downloads.put(cursor.getString(idIndex), null);
                    settings.put(cursor.getString(idIndex), null);
                    memos.put(cursor.getString(idIndex), null);
                    covers.put(cursor.getString(idIndex), null);
                    // A bookmark list is made only when the id has no entry yet, so rows repeating
                    // id "A" all point at the single list made for the first of them.
                    String key = cursor.getString(idIndex);
                    if (((ArrayList) bookmarks.get(key)) == null) {
                        bookmarks.put(key, new ArrayList());
                    }
                }
                // Moves back before the first row; if skipped, the second loop would start past
                // the end and build nothing.
                cursor.moveToPosition(-1);
                // Placed between the passes: every id is already a key, and nothing is read from
                // the containers until these calls return.
                bookDaoImpl2.fillDownloads(downloads);
                bookDaoImpl2.fillSettings(settings);
                bookDaoImpl2.fillMemos(memos);
                bookDaoImpl2.fillCovers(covers);
                bookDaoImpl2.fillBookmarks(bookmarks);
                // Initial capacity equals the row count; 40 rows reserve 40 slots up front.
                ArrayList arrayList = new ArrayList(cursor.getCount());
                while (true) {
                    if (cursor.moveToNext()) {
                        Integer coverFlg = null;
                        // Columns that may be null go through isNull and map to null; userId,
                        // ocrFlg and orderId use getInt directly.
                        Integer bookId = cursor.isNull(bookIdIndex) ? null : Integer.valueOf(cursor.getInt(bookIdIndex));
                        Integer queueId = cursor.isNull(queueIdIndex) ? null : Integer.valueOf(cursor.getInt(queueIdIndex));
                        String asin = cursor.isNull(asinIndex) ? null : cursor.getString(asinIndex);
                        int userId = cursor.getInt(userIdIndex);
                        String apiFilename = cursor.isNull(apiFilenameIndex) ? null : cursor.getString(apiFilenameIndex);
                        String optimizeType = cursor.isNull(optimizeTypeIndex) ? null : cursor.getString(optimizeTypeIndex);
                        int ocrFlg = cursor.getInt(ocrFlgIndex);
                        if (!cursor.isNull(coverFlgIndex)) {
                            coverFlg = Integer.valueOf(cursor.getInt(coverFlgIndex));
                        }
                        String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        int orderId = cursor.getInt(orderIdIndex);
                        String amazonImageUrl = cursor.isNull(amazonImageUrlIndex) ? null : cursor.getString(amazonImageUrlIndex);
                        String thumbImageUrl = cursor.isNull(thumbImageUrlIndex) ? null : cursor.getString(thumbImageUrlIndex);
                        String downloadUrl = cursor.isNull(downloadUrlIndex) ? null : cursor.getString(downloadUrlIndex);
                        String lastReadAt = cursor.isNull(lastReadAtIndex) ? null : cursor.getString(lastReadAtIndex);
                        DateTimeConverter dateTimeConverter = bookDaoImpl2.dateTimeConverter;
                        // A null converter field on the dao makes this throw NullPointerException
                        // before either static conversion runs.
                        dateTimeConverter.getClass();
                        LocalDateTime lastReadAtTime = DateTimeConverter.toLocalDateTime(lastReadAt);
                        String regDate = cursor.isNull(regDateIndex) ? null : cursor.getString(regDateIndex);
                        // Each lookup reads the id from the current row again; when the bookmark
                        // entry is null a new empty ArrayList is passed instead, so the list is
                        // never null.
                        arrayList.add(new BookWithDownload(new Book(bookId, queueId, asin, userId, apiFilename, optimizeType, ocrFlg, coverFlg, id, orderId, amazonImageUrl, thumbImageUrl, downloadUrl, lastReadAtTime, DateTimeConverter.toLocalDateTime(regDate)), (Download) downloads.get(cursor.getString(idIndex)), (BookSetting) settings.get(cursor.getString(idIndex)), (BookMemo) memos.get(cursor.getString(idIndex)), (BookCover) covers.get(cursor.getString(idIndex)), (List) bookmarks.get(cursor.getString(idIndex)) != null ? (List) bookmarks.get(cursor.getString(idIndex)) : new ArrayList()));
                    } else {
                        // Only reached after the last row, so any exception while building skips
                        // o(); the cursor is still closed and k() still runs.
                        database.o();
                        return arrayList;
                    }
                }
            } finally {
                cursor.close();
            }
        } finally {
            database.k();
        }
    }

    @Override
    public final void finalize() {
        // Tied to garbage-collector finalization, not to the end of call(), so repeated call()
        // invocations can share the query until then.
        this.query.d();
    }
}
