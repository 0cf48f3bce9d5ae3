/*
 * Builds a list of books from the rows of a given query, each joined with its download, setting,
 * memo, cover and bookmarks. call() reads the cursor twice. The first pass registers every row's
 * id as a key in five maps, which are then handed to the database object's fill methods. The
 * second pass turns each row into a Book and looks up its related values by the same id. The whole
 * read sits between calls on the underlying database, and the query object is touched again only
 * in finalize.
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
import androidx.emoji2.text.b_2;
import r1.p_2;
import r1.t_2;

public final class BookListLoader implements Callable {
    public final BookDaoImpl2 database;
    /**
     * Kept for the loader's whole life rather than given up at the end of call(), so call() may
     * run more than once; d() is invoked only from finalize.
     */
    public final t_2 query;

    public BookListLoader(BookDaoImpl2 database, t_2 query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public final Object call() {
        p_2 roomDatabase = this.database.database;
        // c() is paired with k() in the outer finally, so k() runs whether or not reading
        // succeeds; o() is reached only after every row has become an entity.
        roomDatabase.c();
        try {
            // The cursor is closed in the inner finally, which runs before k() in the outer one.
            Cursor cursor = l6.a_2.R(roomDatabase, this.query, true);
            try {
                // Each column index is looked up by name once, before any row is read, so both
                // loops below read by position.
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
                // One map per related entity, all keyed by the book's id string; bookmarks hold a
                // list per id rather than a single value.
                p.a_2<String, Download> downloads = new p.a_2<>();
                p.a_2<String, BookSetting> settings = new p.a_2<>();
                p.a_2<String, BookMemo> memos = new p.a_2<>();
                p.a_2<String, BookCover> covers = new p.a_2<>();
                p.a_2<String, ArrayList<BookBookmark>> bookmarks = new p.a_2<>();

                // Collect the book ids first so the related rows can be loaded in one pass.
                while (cursor.moveToNext()) {
                    downloads.put(cursor.getString(idIndex), null);
                    settings.put(cursor.getString(idIndex), null);
                    memos.put(cursor.getString(idIndex), null);
                    covers.put(cursor.getString(idIndex), null);
                    String key = cursor.getString(idIndex);
                    // A repeated id keeps the list created for its first row, so rows sharing an
                    // id end up sharing one list instance in their results.
                    if (bookmarks.get(key) == null) {
                        bookmarks.put(key, new ArrayList<>());
                    }
                }

                // Rewinds to before the first row; without this the second moveToNext loop would
                // start past the end and build an empty list.
                cursor.moveToPosition(-1);
                // Every id is now a key in each map; all five fill calls run before any entity is
                // built, so the second pass only does lookups by id.
                this.database.fillDownloads(downloads);
                this.database.fillSettings(settings);
                this.database.fillMemos(memos);
                this.database.fillCovers(covers);
                this.database.fillBookmarks(bookmarks);
                // Sized from the row count, since exactly one entry is added per row.
                ArrayList<BookWithDownload> list = new ArrayList<>(cursor.getCount());

                while (cursor.moveToNext()) {
                    Integer bookId = cursor.isNull(bookIdIndex) ? null : cursor.getInt(bookIdIndex);
                    Integer queueId = cursor.isNull(queueIdIndex) ? null : cursor.getInt(queueIdIndex);
                    String asin = cursor.isNull(asinIndex) ? null : cursor.getString(asinIndex);
                    // userId, ocrFlg and orderId are read as primitive ints with no isNull check,
                    // unlike the nullable columns around them.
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

                    // Both timestamps are stored as text and turned into LocalDateTime by the
                    // shared converter; a NULL column reaches the converter as null.
                    LocalDateTime lastReadAt = this.database.dateTimeConverter.toDateTime(lastReadAtText);
                    LocalDateTime regDate = this.database.dateTimeConverter.toDateTime(cursor.isNull(regDateIndex) ? null : cursor.getString(regDateIndex));
                    Book book = new Book(bookId, queueId, asin, userId, apiFilename, optimizeType, ocrFlg, coverFlg, id, orderId, amazonImageUrl, thumbImageUrl, downloadUrl, lastReadAt, regDate);
                    // Looked up by the row's id; a key whose value is still null gives a null
                    // related object in the result.
                    Download download = downloads.get(cursor.getString(idIndex));
                    BookSetting setting = settings.get(cursor.getString(idIndex));
                    BookMemo memo = memos.get(cursor.getString(idIndex));
                    BookCover cover = covers.get(cursor.getString(idIndex));
                    ArrayList<BookBookmark> bookmarkList = bookmarks.get(cursor.getString(idIndex));
                    // Falls back to an empty list so every result carries a non-null bookmark
                    // list, even when the map holds none for this id.
                    if (bookmarkList == null) {
                        bookmarkList = new ArrayList<>();
                    }

                    list.add(new BookWithDownload(book, download, setting, memo, cover, bookmarkList));
                }

                // Reached only when every row converted without throwing.
                roomDatabase.o();
                return list;
            } finally {
                cursor.close();
            }
        } finally {
            roomDatabase.k();
        }
    }

    @Override
    public final void finalize() {
        // Runs when the loader is garbage-collected, not after call(), so the query stays usable
        // for repeated calls until then.
        this.query.d();
    }
}
