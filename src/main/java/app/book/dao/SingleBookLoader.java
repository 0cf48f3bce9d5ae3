/*
 * Loads at most one book, joined with its download, setting, memo, cover and bookmarks, inside a
 * Room transaction. call() first walks every row of the query to register each id in five maps and
 * hands those maps to the DAO's fill methods. It then builds a BookWithDownload from the first row
 * only, looking its related values up by id. An empty result gives null. The RoomSQLiteQuery is
 * released only when the loader is finalized, so call() can run again until then.
 */
package app.book.dao;

import android.database.Cursor;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import jp.co.talvaza.activity.data.book.entity.Book;
import jp.co.talvaza.activity.data.book.entity.BookBookmark;
import jp.co.talvaza.activity.data.book.entity.BookCover;
import jp.co.talvaza.activity.data.book.entity.BookMemo;
import jp.co.talvaza.activity.data.book.entity.BookSetting;
import jp.co.talvaza.activity.data.book.entity.BookWithDownload;
import jp.co.talvaza.activity.data.download.entity.Download;
import androidx.room.util.CursorUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final class SingleBookLoader implements Callable {
    public final BookDaoImpl2 database;
    public final RoomSQLiteQuery query;

    public SingleBookLoader(BookDaoImpl2 database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public final Object call() {
        RoomDatabase roomDatabase = this.database.__db;
        // The query, the fill calls and the row conversion all run between beginTransaction and
        // the endTransaction in the outer finally, which runs whether or not reading succeeds.
        roomDatabase.beginTransaction();
        try {
            // null passes no cancellation signal; the cursor is closed in the inner finally,
            // before endTransaction.
            Cursor cursor = androidx.room.util.DBUtil.query(roomDatabase, this.query, true, null);
            try {
                // getColumnIndexOrThrow throws if a column is absent, so a query missing any of
                // these columns stops here before any row is read.
                int bookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
                int queueIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "queueId");
                int asinIndex = CursorUtil.getColumnIndexOrThrow(cursor, "asin");
                int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                int apiFilenameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "apiFilename");
                int optimizeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "optimizeType");
                int ocrFlgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ocrFlg");
                int coverFlgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "coverFlg");
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int orderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orderId");
                int amazonImageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "amazonImageUrl");
                int thumbImageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbImageUrl");
                int downloadUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloadUrl");
                int lastReadAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastReadAt");
                int regDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "regDate");
                androidx.collection.ArrayMap<String, Download> downloads = new androidx.collection.ArrayMap<>();
                androidx.collection.ArrayMap<String, BookSetting> settings = new androidx.collection.ArrayMap<>();
                androidx.collection.ArrayMap<String, BookMemo> memos = new androidx.collection.ArrayMap<>();
                androidx.collection.ArrayMap<String, BookCover> covers = new androidx.collection.ArrayMap<>();
                androidx.collection.ArrayMap<String, ArrayList<BookBookmark>> bookmarks = new androidx.collection.ArrayMap<>();

                // Collect the book ids first so the related rows can be loaded in one pass.
                while (cursor.moveToNext()) {
                    // Every row's id is registered, not just the first, so the fill calls below
                    // receive all ids the query returned.
                    downloads.put(cursor.getString(idIndex), null);
                    settings.put(cursor.getString(idIndex), null);
                    memos.put(cursor.getString(idIndex), null);
                    covers.put(cursor.getString(idIndex), null);
                    String key = cursor.getString(idIndex);
                    // A repeated id keeps the list from its first row rather than replacing it.
                    if (bookmarks.get(key) == null) {
                        bookmarks.put(key, new ArrayList<>());
                    }
                }

                // Resets the cursor after the id pass; moveToFirst below then selects the row the
                // result is built from.
                cursor.moveToPosition(-1);
                this.database.fillDownloads(downloads);
                this.database.fillSettings(settings);
                this.database.fillMemos(memos);
                this.database.fillCovers(covers);
                this.database.fillBookmarks(bookmarks);
                // Stays null when the query returned no rows, and call() then returns null.
                BookWithDownload result = null;
                // Only the first row becomes a result; any later rows only added ids to the maps
                // passed to the fill methods.
                if (cursor.moveToFirst()) {
                    Integer bookId = cursor.isNull(bookIdIndex) ? null : cursor.getInt(bookIdIndex);
                    Integer queueId = cursor.isNull(queueIdIndex) ? null : cursor.getInt(queueIdIndex);
                    String asin = cursor.isNull(asinIndex) ? null : cursor.getString(asinIndex);
                    // userId, ocrFlg and orderId are read as plain ints without an isNull check.
                    int userId = cursor.getInt(userIdIndex);
                    String apiFilename = cursor.isNull(apiFilenameIndex) ? null : cursor.getString(apiFilenameIndex);
                    String optimizeType = cursor.isNull(optimizeTypeIndex) ? null : cursor.getString(optimizeTypeIndex);
                    int ocrFlg = cursor.getInt(ocrFlgIndex);
                    Integer coverFlg = cursor.isNull(coverFlgIndex) ? null : cursor.getInt(coverFlgIndex);
                    String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                    int orderId = cursor.getInt(orderIdIndex);
                    String amazonImageUrl = cursor.isNull(amazonImageUrlIndex) ? null : cursor.getString(amazonImageUrlIndex);
                    String thumbImageUrl = cursor.isNull(thumbImageUrlIndex) ? null : cursor.getString(thumbImageUrlIndex);
                    String downloadUrl = cursor.isNull(downloadUrlIndex) ? null : cursor.getString(downloadUrlIndex);
                    String lastReadAtText = cursor.isNull(lastReadAtIndex) ? null : cursor.getString(lastReadAtIndex);

                    // Timestamps are stored as text and converted by the DAO's shared converter; a
                    // NULL column is passed on as null.
                    LocalDateTime lastReadAt = this.database.__dateTimeConverter.toDateTime(lastReadAtText);
                    String regDateText = cursor.isNull(regDateIndex) ? null : cursor.getString(regDateIndex);
                    LocalDateTime regDate = this.database.__dateTimeConverter.toDateTime(regDateText);

                    Book book = new Book(bookId, queueId, asin, userId, apiFilename, optimizeType, ocrFlg, coverFlg, id, orderId, amazonImageUrl, thumbImageUrl, downloadUrl, lastReadAt, regDate);
                    // A key whose map value is still null gives a null related object in the
                    // result.
                    Download download = downloads.get(cursor.getString(idIndex));
                    BookSetting setting = settings.get(cursor.getString(idIndex));
                    BookMemo memo = memos.get(cursor.getString(idIndex));
                    BookCover cover = covers.get(cursor.getString(idIndex));
                    ArrayList<BookBookmark> bookmarkList = bookmarks.get(cursor.getString(idIndex));
                    // Guarantees a non-null bookmark list even when the map holds none for this
                    // id.
                    if (bookmarkList == null) {
                        bookmarkList = new ArrayList<>();
                    }

                    result = new BookWithDownload(book, download, setting, memo, cover, bookmarkList);
                }

                // Skipped if anything above throws, in which case endTransaction rolls back
                // instead of committing.
                roomDatabase.setTransactionSuccessful();
                return result;
            } finally {
                cursor.close();
            }
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final void finalize() {
        // Returns the query to Room's pool only at finalization, so it stays usable for repeated
        // call() invocations while the loader is reachable.
        this.query.release();
    }
}
