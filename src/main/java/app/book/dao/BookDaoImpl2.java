/*
 * Reads books from a Room database and pairs each with its related rows, and writes or removes
 * book-to-download links. Each read first selects book rows and collects their ids as keys of one
 * ArrayMap per relation: Download (via the BookDownloadRef junction), BookSetting, BookMemo,
 * BookCover and a BookBookmark list. One IN query per relation then fills those map values in
 * place. Each book is then mapped into a BookWithDownload. The blocking reads do all of this in
 * one transaction. The observe methods hand a bound query to a loader and wrap it in a Flow tied
 * to a table list.
 */
package app.book.dao;

import android.database.Cursor;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Callable;

import converter.DateTimeConverter;
import jp.co.talvaza.activity.data.book.entity.Book;
import jp.co.talvaza.activity.data.book.entity.BookBookmark;
import jp.co.talvaza.activity.data.book.entity.BookCover;
import jp.co.talvaza.activity.data.book.entity.BookDownloadRef;
import jp.co.talvaza.activity.data.book.entity.BookMemo;
import jp.co.talvaza.activity.data.book.entity.BookSetting;
import jp.co.talvaza.activity.data.book.entity.BookWithDownload;
import jp.co.talvaza.activity.data.download.entity.Download;

import kotlinx.coroutines.flow.Flow;

/**
 * Callables built in this class receive this instance, so they work through its public fields and
 * fill methods.
 */
public final class BookDaoImpl2 implements BookDownloadDao {
    /**
     * Turns the stored downloadState text into a Download.DownloadState while Download rows are
     * read.
     */
    public final Download.DownloadState.Converters __downloadStateConverters = new Download.DownloadState.Converters();
    /**
     * These two convert the coverOrientation and monochromeMode text columns when BookSetting rows
     * are read.
     */
    public final BookSetting.CoverOrientation.Converters __coverOrientationConverters = new BookSetting.CoverOrientation.Converters();
    public final BookSetting.MonochromeMode.Converters __monochromeModeConverters = new BookSetting.MonochromeMode.Converters();
    public final DateTimeConverter __dateTimeConverter = new DateTimeConverter();
    /**
     * Every query, transaction and Flow in this class runs against this one database.
     */
    public final androidx.room.RoomDatabase __db;
    public final BookDownloadRefInsertionAdapter __insertionAdapterOfBookDownloadRef;
    public final BookDownloadRefDeleteStatement __preparedStmtOfDeleteStatement;

    public BookDaoImpl2(androidx.room.RoomDatabase db) {
        this.__db = db;
        // Both helpers are bound to the same database, so their statements run on the connection
        // and transaction opened through __db.
        this.__insertionAdapterOfBookDownloadRef = new BookDownloadRefInsertionAdapter(db, 1);
        this.__preparedStmtOfDeleteStatement = new BookDownloadRefDeleteStatement(db);
    }

    @Override
    public final Object deleteDownloadsByBookId(String bookId, kotlin.coroutines.Continuation continuation) {
        // Wraps the id in a task that CoroutinesRoom.execute runs with inTransaction set,
        // suspending the caller until it finishes. The returned Object is either the coroutine
        // result or the suspension marker.
        StringArgUpdateTask callable = new StringArgUpdateTask(this, bookId);
        return androidx.room.CoroutinesRoom.execute(this.__db, true, callable, continuation);
    }

    @Override
    public final Object insertDownloadRef(BookDownloadRef ref, kotlin.coroutines.Continuation<? super Long> continuation) {
        // The callable opens its own transaction. The insert commits after
        // setTransactionSuccessful, or rolls back in endTransaction when insertAndReturnId throws.
        Callable<Long> callable = new Callable<Long>() {
            @Override
            public Long call() {
                androidx.room.RoomDatabase db = BookDaoImpl2.this.__db;
                db.beginTransaction();
                try {
                    // The statement is INSERT OR IGNORE, so when SQLite ignores the row because of
                    // a conflict, nothing is written and the returned id is -1 instead of a new
                    // row id.
                    long insertedId = BookDaoImpl2.this.__insertionAdapterOfBookDownloadRef.insertAndReturnId(ref);
                    db.setTransactionSuccessful();
                    return insertedId;
                } finally {
                    db.endTransaction();
                }
            }
        };
        return androidx.room.CoroutinesRoom.execute(this.__db, true, callable, continuation);
    }

    @Override
    public final BookWithDownload getBookWithDownload(String id) {
        // Acquires a pooled query with one bind slot. release() in the finally block hands it back
        // to the pool, so it must not be used after this method returns.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM book WHERE id=?", 1);
        // A null id binds SQL NULL. Since id=NULL is never true in SQL, the query then finds no
        // rows and the method returns null.
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        androidx.room.RoomDatabase db = this.__db;
        // This is Room's check that the blocking call is not made inside a suspending transaction.
        // The explicit transaction below makes the book row and the five relation queries read one
        // consistent state.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            Cursor cursor = androidx.room.util.DBUtil.query(db, query, true, null);
            try {
                // Indexes are resolved by name once, before any row is read. A missing column
                // throws IllegalArgumentException here rather than yielding a wrong value later.
                int columnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
                int columnIndex2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "queueId");
                int columnIndex3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "asin");
                int columnIndex4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                int columnIndex5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "apiFilename");
                int columnIndex6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "optimizeType");
                int columnIndex7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "ocrFlg");
                int columnIndex8 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "coverFlg");
                int columnIndex9 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int columnIndex10 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "orderId");
                int columnIndex11 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "amazonImageUrl");
                int columnIndex12 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "thumbImageUrl");
                int columnIndex13 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "downloadUrl");
                int columnIndex14 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lastReadAt");
                int columnIndex15 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "regDate");
                // There is one map per relation, keyed by the book's id column. The first pass
                // over the cursor fills only their keys, so each fetcher can issue a single IN
                // query for all books at once.
                androidx.collection.ArrayMap<String, Download> downloadMap = new androidx.collection.ArrayMap<>();
                androidx.collection.ArrayMap<String, BookSetting> settingMap = new androidx.collection.ArrayMap<>();
                androidx.collection.ArrayMap<String, BookMemo> memoMap = new androidx.collection.ArrayMap<>();
                androidx.collection.ArrayMap<String, BookCover> coverMap = new androidx.collection.ArrayMap<>();
                androidx.collection.ArrayMap<String, ArrayList<BookBookmark>> bookmarkMap = new androidx.collection.ArrayMap<>();
                while (cursor.moveToNext()) {
                    // Putting the same id twice only overwrites the null, so duplicate ids yield
                    // one key and one bind variable.
                    downloadMap.put(cursor.getString(columnIndex9), null);
                    settingMap.put(cursor.getString(columnIndex9), null);
                    memoMap.put(cursor.getString(columnIndex9), null);
                    coverMap.put(cursor.getString(columnIndex9), null);
                    String bookmarkKey = cursor.getString(columnIndex9);
                    // The list is created once per id, so a repeated id keeps the same list
                    // object. The bookmark fetcher later appends to that list in place.
                    if (bookmarkMap.get(bookmarkKey) == null) {
                        bookmarkMap.put(bookmarkKey, new ArrayList<>());
                    }
                }
                // Rewinds the cursor before the relation queries, so the mapping step reads again
                // from the first row.
                cursor.moveToPosition(-1);
                // Each fetcher replaces the null values with loaded objects. Keys with no matching
                // row keep null, or keep their empty list for bookmarks.
                __fetchRelationshipDownloadAsnetlibraryEntityDownload(downloadMap);
                __fetchRelationshipBookSettingAsnetlibraryEntityBookSetting(settingMap);
                __fetchRelationshipBookMemoAsnetlibraryEntityBookMemo(memoMap);
                __fetchRelationshipBookCoverAsnetlibraryEntityBookCover(coverMap);
                __fetchRelationshipBookBookmarkAsnetlibraryEntityBookBookmark(bookmarkMap);
                BookWithDownload result = null;
                // Only the first row is mapped. When nothing matched, result stays null and null
                // is returned after the transaction commits.
                if (cursor.moveToFirst()) {
                    // Nullable integer columns go through isNull first, since getInt gives 0 for
                    // NULL. userId, ocrFlg and orderId are read directly, so NULL there becomes 0.
                    Integer bookId = cursor.isNull(columnIndex) ? null : Integer.valueOf(cursor.getInt(columnIndex));
                    Integer queueId = cursor.isNull(columnIndex2) ? null : Integer.valueOf(cursor.getInt(columnIndex2));
                    String asin = cursor.isNull(columnIndex3) ? null : cursor.getString(columnIndex3);
                    int userId = cursor.getInt(columnIndex4);
                    String apiFilename = cursor.isNull(columnIndex5) ? null : cursor.getString(columnIndex5);
                    String optimizeType = cursor.isNull(columnIndex6) ? null : cursor.getString(columnIndex6);
                    int ocrFlg = cursor.getInt(columnIndex7);
                    Integer coverFlg = cursor.isNull(columnIndex8) ? null : Integer.valueOf(cursor.getInt(columnIndex8));
                    String bookKey = cursor.isNull(columnIndex9) ? null : cursor.getString(columnIndex9);
                    int orderId = cursor.getInt(columnIndex10);
                    String amazonImageUrl = cursor.isNull(columnIndex11) ? null : cursor.getString(columnIndex11);
                    String thumbImageUrl = cursor.isNull(columnIndex12) ? null : cursor.getString(columnIndex12);
                    String downloadUrl = cursor.isNull(columnIndex13) ? null : cursor.getString(columnIndex13);
                    String lastReadAtText = cursor.isNull(columnIndex14) ? null : cursor.getString(columnIndex14);
                    // Timestamps are stored as text and parsed by DateTimeConverter. A NULL column
                    // passes null into it.
                    LocalDateTime lastReadAt = DateTimeConverter.toLocalDateTime(lastReadAtText);
                    LocalDateTime regDate = DateTimeConverter.toLocalDateTime(cursor.isNull(columnIndex15) ? null : cursor.getString(columnIndex15));
                    Book book = new Book(bookId, queueId, asin, userId, apiFilename, optimizeType, ocrFlg, coverFlg, bookKey, orderId,
                            amazonImageUrl, thumbImageUrl, downloadUrl, lastReadAt, regDate);
                    // Relation values are looked up with the same id text used as keys in the
                    // first pass, so each book gets its own fetched objects.
                    Download download = downloadMap.get(cursor.getString(columnIndex9));
                    BookSetting bookSetting = settingMap.get(cursor.getString(columnIndex9));
                    BookMemo bookMemo = memoMap.get(cursor.getString(columnIndex9));
                    BookCover bookCover = coverMap.get(cursor.getString(columnIndex9));
                    ArrayList<BookBookmark> bookmarks = bookmarkMap.get(cursor.getString(columnIndex9));
                    // Ensures the BookWithDownload always receives a list, even when the key is
                    // absent from the map.
                    if (bookmarks == null) {
                        bookmarks = new ArrayList<>();
                    }
                    result = new BookWithDownload(book, download, bookSetting, bookMemo, bookCover, bookmarks);
                }
                // Marking success before the finally blocks lets endTransaction commit. Any
                // exception above skips this line and the transaction rolls back.
                db.setTransactionSuccessful();
                return result;
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final ArrayList getDownloadQueue() {
        // Selects visible books that also have at least one BookDownloadRef row with no
        // BookSetting row of the same id. Visible means linked by BookDownloadRef, or userId equal
        // to the first user row's id. For example, a linked book with no settings yet is listed,
        // and it drops out once a BookSetting row with its id exists.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n            SELECT * FROM book\n                WHERE \n                  (\n                    EXISTS (SELECT 1 FROM bookdownloadref WHERE bookId = book.id) \n                    OR book.userId = (SELECT id FROM user LIMIT 1)\n                  )\n                AND EXISTS (\n                    SELECT bookId FROM bookdownloadref\n                        WHERE NOT EXISTS (\n                            SELECT id FROM BookSetting \n                                WHERE bookdownloadref.bookId = BookSetting.id)\n                        AND book.id = bookdownloadref.bookId\n                    )\n        ", 0);
        androidx.room.RoomDatabase db = this.__db;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            Cursor cursor = androidx.room.util.DBUtil.query(db, query, true, null);
            try {
                int columnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
                int columnIndex2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "queueId");
                int columnIndex3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "asin");
                int columnIndex4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                int columnIndex5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "apiFilename");
                int columnIndex6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "optimizeType");
                int columnIndex7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "ocrFlg");
                int columnIndex8 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "coverFlg");
                int columnIndex9 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int columnIndex10 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "orderId");
                int columnIndex11 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "amazonImageUrl");
                int columnIndex12 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "thumbImageUrl");
                int columnIndex13 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "downloadUrl");
                int columnIndex14 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lastReadAt");
                int columnIndex15 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "regDate");
                androidx.collection.ArrayMap<String, Download> downloadMap = new androidx.collection.ArrayMap<>();
                androidx.collection.ArrayMap<String, BookSetting> settingMap = new androidx.collection.ArrayMap<>();
                androidx.collection.ArrayMap<String, BookMemo> memoMap = new androidx.collection.ArrayMap<>();
                androidx.collection.ArrayMap<String, BookCover> coverMap = new androidx.collection.ArrayMap<>();
                androidx.collection.ArrayMap<String, ArrayList<BookBookmark>> bookmarkMap = new androidx.collection.ArrayMap<>();
                // Same key-collection pass as getBookWithDownload: ids only, with values filled by
                // the fetchers below.
                while (cursor.moveToNext()) {
                    downloadMap.put(cursor.getString(columnIndex9), null);
                    settingMap.put(cursor.getString(columnIndex9), null);
                    memoMap.put(cursor.getString(columnIndex9), null);
                    coverMap.put(cursor.getString(columnIndex9), null);
                    String bookmarkKey = cursor.getString(columnIndex9);
                    if (bookmarkMap.get(bookmarkKey) == null) {
                        bookmarkMap.put(bookmarkKey, new ArrayList<>());
                    }
                }
                // The rewind is required here because the mapping loop below uses moveToNext.
                // Without it, the cursor would start past the last row and the list would come
                // back empty.
                cursor.moveToPosition(-1);
                __fetchRelationshipDownloadAsnetlibraryEntityDownload(downloadMap);
                __fetchRelationshipBookSettingAsnetlibraryEntityBookSetting(settingMap);
                __fetchRelationshipBookMemoAsnetlibraryEntityBookMemo(memoMap);
                __fetchRelationshipBookCoverAsnetlibraryEntityBookCover(coverMap);
                __fetchRelationshipBookBookmarkAsnetlibraryEntityBookBookmark(bookmarkMap);
                // Sized to the row count; books are added in query order.
                ArrayList<BookWithDownload> arrayList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    Integer bookId = cursor.isNull(columnIndex) ? null : Integer.valueOf(cursor.getInt(columnIndex));
                    Integer queueId = cursor.isNull(columnIndex2) ? null : Integer.valueOf(cursor.getInt(columnIndex2));
                    String asin = cursor.isNull(columnIndex3) ? null : cursor.getString(columnIndex3);
                    int userId = cursor.getInt(columnIndex4);
                    String apiFilename = cursor.isNull(columnIndex5) ? null : cursor.getString(columnIndex5);
                    String optimizeType = cursor.isNull(columnIndex6) ? null : cursor.getString(columnIndex6);
                    int ocrFlg = cursor.getInt(columnIndex7);
                    Integer coverFlg = cursor.isNull(columnIndex8) ? null : Integer.valueOf(cursor.getInt(columnIndex8));
                    String bookKey = cursor.isNull(columnIndex9) ? null : cursor.getString(columnIndex9);
                    int orderId = cursor.getInt(columnIndex10);
                    String amazonImageUrl = cursor.isNull(columnIndex11) ? null : cursor.getString(columnIndex11);
                    String thumbImageUrl = cursor.isNull(columnIndex12) ? null : cursor.getString(columnIndex12);
                    String downloadUrl = cursor.isNull(columnIndex13) ? null : cursor.getString(columnIndex13);
                    String lastReadAtText = cursor.isNull(columnIndex14) ? null : cursor.getString(columnIndex14);
                    LocalDateTime lastReadAt = DateTimeConverter.toLocalDateTime(lastReadAtText);
                    LocalDateTime regDate = DateTimeConverter.toLocalDateTime(cursor.isNull(columnIndex15) ? null : cursor.getString(columnIndex15));
                    Book book = new Book(bookId, queueId, asin, userId, apiFilename, optimizeType, ocrFlg, coverFlg, bookKey, orderId,
                            amazonImageUrl, thumbImageUrl, downloadUrl, lastReadAt, regDate);
                    Download download = downloadMap.get(cursor.getString(columnIndex9));
                    BookSetting bookSetting = settingMap.get(cursor.getString(columnIndex9));
                    BookMemo bookMemo = memoMap.get(cursor.getString(columnIndex9));
                    BookCover bookCover = coverMap.get(cursor.getString(columnIndex9));
                    // Each book takes the list stored under its id, so rows sharing an id would
                    // share one list object.
                    ArrayList<BookBookmark> arrayList2 = bookmarkMap.get(cursor.getString(columnIndex9));
                    if (arrayList2 == null) {
                        arrayList2 = new ArrayList<>();
                    }
                    arrayList.add(new BookWithDownload(book, download, bookSetting, bookMemo, bookCover, arrayList2));
                }
                db.setTransactionSuccessful();
                return arrayList;
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final Flow observeByApiFilename(String apiFilename) {
        // A book counts as visible when a BookDownloadRef row points at it, or its userId equals
        // the id of the first row SQLite returns from user. With an empty user table that subquery
        // is NULL and only linked books remain. Here apiFilename must also match exactly; a null
        // argument binds NULL and matches no row.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT * FROM book \n            WHERE \n              (\n                EXISTS (SELECT 1 FROM bookdownloadref WHERE bookId = book.id) \n                OR book.userId = (SELECT id FROM user LIMIT 1)\n              )\n            AND apiFilename = ?\n        ", 1);
        if (apiFilename == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, apiFilename);
        }
        // A change to any listed table, relation tables included, makes the Flow run the query
        // again. So an edited memo or setting re-emits the book.
        String[] tables = {"BookDownloadRef", "Download", "BookSetting", "BookMemo", "BookCover", "BookBookmark", "book",
                "bookdownloadref", "user"};
        BookWithDownloadListCallable callable = new BookWithDownloadListCallable(this, query);
        // The query runs in a transaction each time the Flow is collected and after each
        // invalidation, not when this method returns.
        return androidx.room.CoroutinesRoom.createFlow(this.__db, true, tables, callable);
    }

    @Override
    public final Flow observeBookWithDownload(String id) {
        // Same single-row lookup as getBookWithDownload, but SingleBookLoader reads it on every
        // emission instead of once.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM book WHERE id=?", 1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        String[] tables = {"BookDownloadRef", "Download", "BookSetting", "BookMemo", "BookCover", "BookBookmark", "book"};
        SingleBookLoader callable = new SingleBookLoader(this, query);
        return androidx.room.CoroutinesRoom.createFlow(this.__db, true, tables, callable);
    }

    @Override
    public final Flow observeAllDownloads() {
        // The query takes no bind arguments because the pattern is fixed in the SQL text. The
        // visibility filter used by the other list queries is not applied, and the table list
        // leaves out user since the query never reads it.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM book WHERE bookId LIKE '-2%'", 0);
        String[] tables = {"BookDownloadRef", "Download", "BookSetting", "BookMemo", "BookCover", "BookBookmark", "book"};
        BookWithDownloadListCallable callable = new BookWithDownloadListCallable(this, query);
        return androidx.room.CoroutinesRoom.createFlow(this.__db, true, tables, callable);
    }

    @Override
    public final Flow observeBooksWithMemo() {
        // The INNER JOIN keeps only books that have a BookMemo row, with the most recently updated
        // memo first.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT * FROM book\n            INNER JOIN bookmemo ON bookmemo.id = book.id\n            WHERE \n              (\n                EXISTS (SELECT 1 FROM bookdownloadref WHERE bookId = book.id) \n                OR book.userId = (SELECT id FROM user LIMIT 1)\n              )\n            ORDER BY bookmemo.updatedAt DESC\n        ", 0);
        String[] tables = {"BookDownloadRef", "Download", "BookSetting", "BookMemo", "BookCover", "BookBookmark", "book",
                "bookmemo", "bookdownloadref", "user"};
        BookWithDownloadListCallable callable = new BookWithDownloadListCallable(this, query);
        return androidx.room.CoroutinesRoom.createFlow(this.__db, true, tables, callable);
    }

    @Override
    public final Flow observeAllBooks() {
        // All visible books, newest regDate first.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT * FROM book\n            WHERE \n              (\n                EXISTS (SELECT 1 FROM bookdownloadref WHERE bookId = book.id) \n                OR book.userId = (SELECT id FROM user LIMIT 1)\n              )\n            ORDER BY regDate DESC\n        ", 0);
        String[] tables = {"BookDownloadRef", "Download", "BookSetting", "BookMemo", "BookCover", "BookBookmark", "book",
                "bookdownloadref", "user"};
        BookWithDownloadListCallable callable = new BookWithDownloadListCallable(this, query);
        return androidx.room.CoroutinesRoom.createFlow(this.__db, true, tables, callable);
    }

    @Override
    public final Flow observeRecentBooksWithImage(int limit) {
        // Visible books with at least one image URL that is neither NULL nor empty, newest regDate
        // first, capped at limit rows. A book whose two URLs are both NULL or '' is left out.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT * FROM book\n            WHERE (\n                EXISTS (SELECT 1 FROM bookdownloadref WHERE bookId = book.id) \n                OR book.userId = (SELECT id FROM user LIMIT 1)\n            ) AND (\n                (amazonImageUrl IS NOT NULL AND amazonImageUrl != '')\n                OR \n                (thumbImageUrl IS NOT NULL AND thumbImageUrl != '')\n            )\n            ORDER BY regDate DESC\n            LIMIT ?\n        ", 1);
        // The int is bound as a long. In SQLite, LIMIT 0 returns no rows and a negative limit
        // removes the cap.
        query.bindLong(1, limit);
        String[] tables = {"BookDownloadRef", "Download", "BookSetting", "BookMemo", "BookCover", "BookBookmark", "book",
                "bookdownloadref", "user"};
        BookWithDownloadListCallable callable = new BookWithDownloadListCallable(this, query);
        return androidx.room.CoroutinesRoom.createFlow(this.__db, true, tables, callable);
    }

    @Override
    public final Flow observeBooksWithDownload() {
        // Keeps visible books last read within the past seven days in local time, most recent
        // first; one read eight days ago is dropped. A NULL or unparsable lastReadAt makes
        // DATETIME return NULL, the comparison is not true, and the book is left out.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT * FROM book \n            WHERE \n              (\n                EXISTS (SELECT 1 FROM bookdownloadref WHERE bookId = book.id) \n                OR book.userId = (SELECT id FROM user LIMIT 1)\n              )\n            AND DATETIME(lastReadAt) >= DATETIME('now', 'localtime', '-7 day') \n            ORDER BY lastReadAt desc\n        ", 0);
        String[] tables = {"BookDownloadRef", "Download", "BookSetting", "BookMemo", "BookCover", "BookBookmark", "book",
                "bookdownloadref", "user"};
        BookWithDownloadListCallable callable = new BookWithDownloadListCallable(this, query);
        return androidx.room.CoroutinesRoom.createFlow(this.__db, true, tables, callable);
    }

    @Override
    public final Flow observeSearchBooks(String pattern) {
        // The pattern goes to LIKE unchanged, so the caller supplies any % or _ wildcards.
        // SQLite's LIKE ignores case for ASCII letters by default, and a null pattern matches
        // nothing.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT * FROM book \n            WHERE \n              (\n                EXISTS (SELECT 1 FROM bookdownloadref WHERE bookId = book.id) \n                OR book.userId = (SELECT id FROM user LIMIT 1)\n              )\n            AND apiFilename LIKE ?\n        ", 1);
        if (pattern == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, pattern);
        }
        String[] tables = {"BookDownloadRef", "Download", "BookSetting", "BookMemo", "BookCover", "BookBookmark", "book",
                "bookdownloadref", "user"};
        BookWithDownloadListCallable callable = new BookWithDownloadListCallable(this, query);
        return androidx.room.CoroutinesRoom.createFlow(this.__db, true, tables, callable);
    }

    // The list loaders fill the related rows through these names.
    public final void fillDownloads(androidx.collection.ArrayMap<String, Download> map) {
        __fetchRelationshipDownloadAsnetlibraryEntityDownload(map);
    }

    public final void fillSettings(androidx.collection.ArrayMap<String, BookSetting> map) {
        __fetchRelationshipBookSettingAsnetlibraryEntityBookSetting(map);
    }

    public final void fillMemos(androidx.collection.ArrayMap<String, BookMemo> map) {
        __fetchRelationshipBookMemoAsnetlibraryEntityBookMemo(map);
    }

    public final void fillCovers(androidx.collection.ArrayMap<String, BookCover> map) {
        __fetchRelationshipBookCoverAsnetlibraryEntityBookCover(map);
    }

    /**
     * The fetcher appends to the lists already in the map rather than replacing them, so callers
     * must store a list for each id first.
     */
    public final void fillBookmarks(androidx.collection.ArrayMap<String, ArrayList<BookBookmark>> map) {
        __fetchRelationshipBookBookmarkAsnetlibraryEntityBookBookmark(map);
    }

    /**
     * Loads the Download linked to each key through the BookDownloadRef junction and stores it as
     * that key's value. Keys with no link keep null. When a book has several links, the last row
     * read wins because put overwrites.
     */
    public final void __fetchRelationshipDownloadAsnetlibraryEntityDownload(androidx.collection.ArrayMap<String, Download> map) {
        Set<String> keySet = map.keySet();
        // An empty map returns at once, so no query is built.
        if (keySet.isEmpty()) {
            return;
        }
        // Large key sets are split into batches of 999 bound variables
        if (map.size() > 999) {
            // Worked example: 2100 keys give batches of 999, 999 and 102. Each recursive call then
            // has at most 999 keys, so it takes the single-query path.
            androidx.collection.ArrayMap<String, Download> batch = new androidx.collection.ArrayMap<>(999);
            int size = map.size();
            int i = 0;
            int i2 = 0;
            while (i < size) {
                batch.put(map.keyAt(i), null);
                i++;
                if (++i2 == 999) {
                    __fetchRelationshipDownloadAsnetlibraryEntityDownload(batch);
                    // The batch holds its own values, so the loaded Downloads are copied back into
                    // the caller's map under the same keys.
                    map.putAll((java.util.Map) batch);
                    batch = new androidx.collection.ArrayMap<>(999);
                    i2 = 0;
                }
            }
            // Sends the leftover keys that did not fill a whole batch. With exactly 1998 keys, i2
            // is 0 here and no extra call is made.
            if (i2 > 0) {
                __fetchRelationshipDownloadAsnetlibraryEntityDownload(batch);
                map.putAll((java.util.Map) batch);
            }
            return;
        }
        StringBuilder newStringBuilder = androidx.room.util.StringUtil.newStringBuilder().append("SELECT `Download`.`id` AS `id`,`Download`.`downloadedFilePath` AS `downloadedFilePath`,`Download`.`downloadState` AS `downloadState`,`Download`.`downloadedAt` AS `downloadedAt`,`Download`.`lastPage` AS `lastPage`,`Download`.`totalPage` AS `totalPage`,_junction.`bookId` FROM `BookDownloadRef` AS _junction INNER JOIN `Download` ON (_junction.`downloadId` = `Download`.`id`) WHERE _junction.`bookId` IN (");
        int size2 = map.size();
        // Appends one ? per key, comma separated; three keys give ?,?,? inside the parentheses,
        // matching the bind count passed to acquire.
        androidx.room.util.StringUtil.appendPlaceholders(newStringBuilder, size2);
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(newStringBuilder.append(")").toString(), size2);
        Iterator<String> it = keySet.iterator();
        // Bind positions are 1-based and follow the key set's iteration order.
        int i3 = 1;
        while (it.hasNext()) {
            String next = it.next();
            if (next == null) {
                query.bindNull(i3);
            } else {
                query.bindString(i3, next);
            }
            i3++;
        }
        // No transaction is opened here. getBookWithDownload and getDownloadQueue call this inside
        // their own transaction, so these rows match their book query.
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            while (cursor.moveToNext()) {
                // the junction's bookId is the last selected column
                String string = cursor.getString(6);
                // Rows whose bookId is not a requested key are skipped.
                if (map.containsKey(string)) {
                    String string2 = cursor.isNull(0) ? null : cursor.getString(0);
                    String string3 = cursor.isNull(1) ? null : cursor.getString(1);
                    String string4 = cursor.isNull(2) ? null : cursor.getString(2);
                    Download.DownloadState state = this.__downloadStateConverters.toState(string4);
                    String string5 = cursor.isNull(3) ? null : cursor.getString(3);
                    // lastPage and totalPage are read without a NULL check, so NULL there becomes
                    // 0.
                    int i4 = cursor.getInt(4);
                    int i5 = cursor.getInt(5);
                    map.put(string, new Download(string2, string3, state, string5, i4, i5));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Same empty check, batching and IN query as the Download fetcher, reading BookSetting rows
     * whose id is a requested key.
     */
    public final void __fetchRelationshipBookSettingAsnetlibraryEntityBookSetting(androidx.collection.ArrayMap<String, BookSetting> map) {
        Set<String> keySet = map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // Large key sets are split into batches of 999 bound variables
        if (map.size() > 999) {
            androidx.collection.ArrayMap<String, BookSetting> batch = new androidx.collection.ArrayMap<>(999);
            int size = map.size();
            int i = 0;
            int i2 = 0;
            while (i < size) {
                batch.put(map.keyAt(i), null);
                i++;
                if (++i2 == 999) {
                    __fetchRelationshipBookSettingAsnetlibraryEntityBookSetting(batch);
                    map.putAll((java.util.Map) batch);
                    batch = new androidx.collection.ArrayMap<>(999);
                    i2 = 0;
                }
            }
            if (i2 > 0) {
                __fetchRelationshipBookSettingAsnetlibraryEntityBookSetting(batch);
                map.putAll((java.util.Map) batch);
            }
            return;
        }
        StringBuilder newStringBuilder = androidx.room.util.StringUtil.newStringBuilder().append("SELECT `id`,`coverOrientation`,`monochromeMode`,`brightness`,`autoBlankCut`,`marginLRate`,`marginRRate`,`marginTRate`,`marginBRate` FROM `BookSetting` WHERE `id` IN (");
        int size2 = map.size();
        androidx.room.util.StringUtil.appendPlaceholders(newStringBuilder, size2);
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(newStringBuilder.append(")").toString(), size2);
        Iterator<String> it = keySet.iterator();
        int i3 = 1;
        while (it.hasNext()) {
            String next = it.next();
            if (next == null) {
                query.bindNull(i3);
            } else {
                query.bindString(i3, next);
            }
            i3++;
        }
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            // If the id column is not found, the method returns early and every value stays null.
            // The finally still closes the cursor.
            int columnIndex = androidx.room.util.CursorUtil.getColumnIndex(cursor, "id");
            if (columnIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                String string = cursor.getString(columnIndex);
                if (map.containsKey(string)) {
                    // Column positions follow the SELECT list: index 0 is the id again, and 1 to 8
                    // are the setting fields.
                    String string2 = cursor.isNull(0) ? null : cursor.getString(0);
                    String string3 = cursor.isNull(1) ? null : cursor.getString(1);
                    BookSetting.CoverOrientation coverOrientation = this.__coverOrientationConverters.toCoverOrientation(string3);
                    String string4 = cursor.isNull(2) ? null : cursor.getString(2);
                    BookSetting.MonochromeMode monochromeMode = this.__monochromeModeConverters.toMonochromeMode(string4);
                    int i4 = cursor.getInt(3);
                    // Booleans are stored as integers, so any non-zero value reads as true.
                    boolean z = cursor.getInt(4) != 0;
                    // The four margin rates have no NULL check, so a NULL rate reads as 0.
                    float f = cursor.getFloat(5);
                    float f2 = cursor.getFloat(6);
                    float f3 = cursor.getFloat(7);
                    float f4 = cursor.getFloat(8);
                    map.put(string, new BookSetting(string2, coverOrientation, monochromeMode, i4, z, f, f2, f3, f4));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Fills each requested id with its BookMemo, parsing the updatedAt text through
     * DateTimeConverter. Ids without a memo stay null.
     */
    public final void __fetchRelationshipBookMemoAsnetlibraryEntityBookMemo(androidx.collection.ArrayMap<String, BookMemo> map) {
        Set<String> keySet = map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // Large key sets are split into batches of 999 bound variables
        if (map.size() > 999) {
            androidx.collection.ArrayMap<String, BookMemo> batch = new androidx.collection.ArrayMap<>(999);
            int size = map.size();
            int i = 0;
            int i2 = 0;
            while (i < size) {
                batch.put(map.keyAt(i), null);
                i++;
                if (++i2 == 999) {
                    __fetchRelationshipBookMemoAsnetlibraryEntityBookMemo(batch);
                    map.putAll((java.util.Map) batch);
                    batch = new androidx.collection.ArrayMap<>(999);
                    i2 = 0;
                }
            }
            if (i2 > 0) {
                __fetchRelationshipBookMemoAsnetlibraryEntityBookMemo(batch);
                map.putAll((java.util.Map) batch);
            }
            return;
        }
        StringBuilder newStringBuilder = androidx.room.util.StringUtil.newStringBuilder().append("SELECT `id`,`content`,`updatedAt` FROM `BookMemo` WHERE `id` IN (");
        int size2 = map.size();
        androidx.room.util.StringUtil.appendPlaceholders(newStringBuilder, size2);
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(newStringBuilder.append(")").toString(), size2);
        Iterator<String> it = keySet.iterator();
        int i3 = 1;
        while (it.hasNext()) {
            String next = it.next();
            if (next == null) {
                query.bindNull(i3);
            } else {
                query.bindString(i3, next);
            }
            i3++;
        }
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            int columnIndex = androidx.room.util.CursorUtil.getColumnIndex(cursor, "id");
            if (columnIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                String string = cursor.getString(columnIndex);
                if (map.containsKey(string)) {
                    String string2 = cursor.isNull(0) ? null : cursor.getString(0);
                    String string3 = cursor.isNull(1) ? null : cursor.getString(1);
                    String string4 = cursor.isNull(2) ? null : cursor.getString(2);
                    LocalDateTime updatedAt = DateTimeConverter.toLocalDateTime(string4);
                    map.put(string, new BookMemo(string2, string3, updatedAt));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Fills the BookCover keyed by bookId. Batching and the early return on a missing column work
     * as in the other fetchers.
     */
    public final void __fetchRelationshipBookCoverAsnetlibraryEntityBookCover(androidx.collection.ArrayMap<String, BookCover> map) {
        Set<String> keySet = map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // Large key sets are split into batches of 999 bound variables
        if (map.size() > 999) {
            androidx.collection.ArrayMap<String, BookCover> batch = new androidx.collection.ArrayMap<>(999);
            int size = map.size();
            int i = 0;
            int i2 = 0;
            while (i < size) {
                batch.put(map.keyAt(i), null);
                i++;
                if (++i2 == 999) {
                    __fetchRelationshipBookCoverAsnetlibraryEntityBookCover(batch);
                    map.putAll((java.util.Map) batch);
                    batch = new androidx.collection.ArrayMap<>(999);
                    i2 = 0;
                }
            }
            if (i2 > 0) {
                __fetchRelationshipBookCoverAsnetlibraryEntityBookCover(batch);
                map.putAll((java.util.Map) batch);
            }
            return;
        }
        StringBuilder newStringBuilder = androidx.room.util.StringUtil.newStringBuilder().append("SELECT `bookId`,`type`,`page`,`galleryPath` FROM `BookCover` WHERE `bookId` IN (");
        int size2 = map.size();
        androidx.room.util.StringUtil.appendPlaceholders(newStringBuilder, size2);
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(newStringBuilder.append(")").toString(), size2);
        Iterator<String> it = keySet.iterator();
        int i3 = 1;
        while (it.hasNext()) {
            String next = it.next();
            if (next == null) {
                query.bindNull(i3);
            } else {
                query.bindString(i3, next);
            }
            i3++;
        }
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            int columnIndex = androidx.room.util.CursorUtil.getColumnIndex(cursor, "bookId");
            if (columnIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                String string = cursor.getString(columnIndex);
                if (map.containsKey(string)) {
                    String string2 = cursor.isNull(0) ? null : cursor.getString(0);
                    // type is read without isNull; a null string becomes a null type below.
                    String string3 = cursor.getString(1);
                    BookCover.Type type;
                    if (string3 == null) {
                        type = null;
                    } else {
                        // Only NAVY_BLUE, THUMBNAIL, FRONT and GALLERY map to enum values. Any
                        // other text throws IllegalArgumentException, which leaves the calling
                        // read after the finally closes the cursor.
                        switch (string3) {
                            case "NAVY_BLUE":
                                type = BookCover.Type.NAVY_BLUE;
                                break;
                            case "THUMBNAIL":
                                type = BookCover.Type.THUMBNAIL;
                                break;
                            case "FRONT":
                                type = BookCover.Type.FRONT;
                                break;
                            case "GALLERY":
                                type = BookCover.Type.GALLERY;
                                break;
                            default:
                                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(string3));
                        }
                    }
                    Integer valueOf = cursor.isNull(2) ? null : Integer.valueOf(cursor.getInt(2));
                    String string4 = cursor.isNull(3) ? null : cursor.getString(3);
                    map.put(string, new BookCover(string2, type, valueOf, string4));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Appends every BookBookmark row to the list already stored for its bookId. A book with three
     * bookmark rows ends with three entries, and a book with none keeps its empty list.
     */
    public final void __fetchRelationshipBookBookmarkAsnetlibraryEntityBookBookmark(androidx.collection.ArrayMap<String, ArrayList<BookBookmark>> map) {
        Set<String> keySet = map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // Large key sets are split into batches of 999 bound variables; the lists are shared, so no copy back is needed
        if (map.size() > 999) {
            androidx.collection.ArrayMap<String, ArrayList<BookBookmark>> batch = new androidx.collection.ArrayMap<>(999);
            int size = map.size();
            int i = 0;
            int i2 = 0;
            while (i < size) {
                batch.put(map.keyAt(i), map.valueAt(i));
                i++;
                if (++i2 == 999) {
                    __fetchRelationshipBookBookmarkAsnetlibraryEntityBookBookmark(batch);
                    batch = new androidx.collection.ArrayMap<>(999);
                    i2 = 0;
                }
            }
            if (i2 > 0) {
                __fetchRelationshipBookBookmarkAsnetlibraryEntityBookBookmark(batch);
            }
            return;
        }
        StringBuilder newStringBuilder = androidx.room.util.StringUtil.newStringBuilder().append("SELECT `bookId`,`page` FROM `BookBookmark` WHERE `bookId` IN (");
        int size2 = map.size();
        androidx.room.util.StringUtil.appendPlaceholders(newStringBuilder, size2);
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(newStringBuilder.append(")").toString(), size2);
        Iterator<String> it = keySet.iterator();
        int i3 = 1;
        while (it.hasNext()) {
            String next = it.next();
            if (next == null) {
                query.bindNull(i3);
            } else {
                query.bindString(i3, next);
            }
            i3++;
        }
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            int columnIndex = androidx.room.util.CursorUtil.getColumnIndex(cursor, "bookId");
            if (columnIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                // A row whose bookId is not a key yields a null list and is skipped.
                ArrayList<BookBookmark> arrayList = map.get(cursor.getString(columnIndex));
                if (arrayList != null) {
                    // Column 0 is bookId and column 1 is page; a NULL page reads as 0.
                    arrayList.add(new BookBookmark(cursor.isNull(0) ? null : cursor.getString(0), cursor.getInt(1)));
                }
            }
        } finally {
            cursor.close();
        }
    }
}
