/*
 * Reads and writes shelf-to-book reference rows through Room, and loads books together with their
 * related rows for a set of shelves. Reads of the reference table block the calling thread. Insert
 * and delete suspend through CoroutinesRoom.execute. The two observers return Flows that re-run a
 * callable built around this DAO whenever a listed table changes. fillBooks drives relation
 * loading: it joins references to books and gathers each book's id text into five maps. The five
 * child fill methods then populate those maps in batches of at most 999 keys, and fillBooks builds
 * one BookWithDownload per joined row.
 */
package app.bookshelf.dao;

import android.database.Cursor;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import jp.co.talvaza.activity.data.book.entity.Book;
import jp.co.talvaza.activity.data.book.entity.BookBookmark;
import jp.co.talvaza.activity.data.book.entity.BookCover;
import jp.co.talvaza.activity.data.book.entity.BookMemo;
import jp.co.talvaza.activity.data.book.entity.BookSetting;
import jp.co.talvaza.activity.data.book.entity.BookWithDownload;
import jp.co.talvaza.activity.data.book_shelf.entity.BookShelfBookRef;
import jp.co.talvaza.activity.data.download.entity.Download;

import kotlinx.coroutines.flow.Flow;

import converter.DateTimeConverter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

/**
 * Owns one database, one reusable insert adapter and one reusable delete statement, all bound to
 * that same database in the constructor; every query below runs against __db.
 */
public final class BookShelfDaoImpl implements BookShelfBookRefDao {
    public final RoomDatabase __db;
    /**
     * Reused for every batch insert; its SQL is INSERT OR REPLACE, so a row that clashes with an
     * existing one on a unique key replaces it instead of failing the batch.
     */
    public final BookShelfBookRefInsertAdapter __insertAdapterOfBookShelfBookRef;
    /**
     * A shared statement can be compiled once and reused because the delete takes no arguments and
     * always clears every reference row.
     */
    public final BookShelfBookRefDeleteAllQuery __deleteAllQuery;

    /**
     * These converter instances are created once with the DAO and reused for every row that
     * fillDownloads and fillSettings turn from text into enum values.
     */
    public final Download.DownloadState.Converters __downloadState_converters = new Download.DownloadState.Converters();
    public final BookSetting.CoverOrientation.Converters __coverOrientation_converters = new BookSetting.CoverOrientation.Converters();
    public final BookSetting.MonochromeMode.Converters __monochromeMode_converters = new BookSetting.MonochromeMode.Converters();
    public final DateTimeConverter __dateTimeLocalDateTimeConverter = new DateTimeConverter();

    /**
     * Builds the insert adapter and the delete statement on the same database the queries use, so
     * writes and reads share its transactions and its change tracking.
     */
    public BookShelfDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfBookShelfBookRef = new BookShelfBookRefInsertAdapter(__db, 1);
        this.__deleteAllQuery = new BookShelfBookRefDeleteAllQuery(__db);
    }

    /**
     * Suspends until the delete finishes; the true flag tells Room to run the callable inside a
     * transaction.
     */
    @Override
    public Object deleteAll(final kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // The work runs through the callable on the database object rather than on the calling
        // thread.
        return androidx.room.CoroutinesRoom.execute(__db, true, new BookShelfBookRefDeleteAllCallable(this), continuation);
    }

    /**
     * Returns a Flow that re-runs the shelf query whenever any of the nine listed tables is
     * written; the array covers each table the loaded relations read from, so a table left out
     * would not trigger a fresh emission.
     */
    @Override
    public Flow observeShelfBooks(final int id) {
        // Taken from Room's query pool with room for exactly one argument; the query object is
        // handed to the callable rather than released here.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM BookShelf WHERE id=?", 1);
        int _argIndex = 1;
        // Placeholder indexes start at 1, so the shelf id fills the single ? in WHERE id=?.
        query.bindLong(_argIndex, id);
        // The true flag runs each re-query in a transaction, so a shelf and the child rows loaded
        // with it are read from one consistent state of the database.
        return androidx.room.CoroutinesRoom.createFlow(__db, true, new String[] { "BookDownloadRef", "Download", "BookSetting", "BookMemo", "BookCover", "BookBookmark", "BookShelfBookRef", "Book", "BookShelf" }, new FirstBookShelfWithBooksCallable(this, query));
    }

    /**
     * Emits every shelf, newest createdAt first, and re-emits on any write to the same nine tables
     * that observeShelfBooks watches.
     */
    @Override
    public Flow observeAll() {
        // No value is bound, so the pooled query is acquired with an argument capacity of 0.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM BookShelf ORDER BY createdAt desc", 0);
        return androidx.room.CoroutinesRoom.createFlow(__db, true, new String[] { "BookDownloadRef", "Download", "BookSetting", "BookMemo", "BookCover", "BookBookmark", "BookShelfBookRef", "Book", "BookShelf" }, new BookShelfWithBooksListCallable(this, query));
    }

    @Override
    public ArrayList getBookRefsByShelfId(final int id) {
        // Rows come back in ascending position; an unknown shelf id gives an empty list, never
        // null, because the result list is always created.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM BookShelfBookRef WHERE bookShelfId=? ORDER BY position asc", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // Room throws here when called from within a suspending transaction's context, where this
        // blocking read is not allowed.
        __db.assertNotSuspendingTransaction();
        // The false flag hands the cursor back as it is, without asking Room to copy it first.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once, before the loop, and a missing column
            // throws instead of yielding -1.
            final int _cursorIndexOfBookShelfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookShelfId");
            final int _cursorIndexOfBookId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            final int _cursorIndexOfPosition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            // Sized to the row count up front, so the list does not grow while rows are added.
            final ArrayList _result = new ArrayList(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final BookShelfBookRef _item;
                final int _tmpBookShelfId = _cursor.getInt(_cursorIndexOfBookShelfId);
                final int _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                final int _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                _item = new BookShelfBookRef(_tmpBookShelfId,_tmpBookId,_tmpPosition);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Suspending batch insert that hands back the row ids the adapter produced for the given
     * references.
     */
    @Override
    public Object insertAllAndReturnIds(final List<BookShelfBookRef> refs, final kotlin.coroutines.Continuation<? super List<Long>> $completion) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new Callable() {
            @Override
            public Object call() {
                // An explicit transaction makes the batch all-or-nothing: if any insert throws,
                // setTransactionSuccessful is skipped and endTransaction rolls back every row
                // written so far.
                __db.beginTransaction();
                try {
                    // The adapter binds each ref as shelf id, book id and position, and collects
                    // one row id per inserted entity into the returned list.
                    final java.util.List _result = __insertAdapterOfBookShelfBookRef.insertAndReturnIdsList(refs);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Appends to each list in the map the books on the shelf whose id is that list's key; lists
     * that already hold items keep them. Each book arrives with its download, setting, memo, cover
     * and bookmarks, which the five child fill methods load.
     */
    public void fillBooks(final androidx.collection.LongSparseArray<ArrayList<BookWithDownload>> _map) {
        try {

            // With no shelf ids there is nothing to load, so no query is built or run.
            if (_map.size() == 0) {
                return;
            }

            // Keeps each IN list at 999 placeholders or fewer, SQLite's long-standing default
            // limit on bound parameters; for example, 2500 shelf ids become recursive calls of
            // 999, 999 and 502.
            if (_map.size() > 999) {
                // Hitting limit. Recursively execute multiple queries
                androidx.collection.LongSparseArray<ArrayList<BookWithDownload>> _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<BookWithDownload>>(999);
                int _tmpIndex = 0;
                int _mapIndex = 0;
                final int _limit = _map.size();
                while(_mapIndex < _limit) {
                    // The chunk map shares the outer map's list objects, so books that the
                    // recursive call appends land in the caller's lists and nothing has to be
                    // copied back.
                    _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                    _tmpIndex++;
                    _mapIndex++;
                    // A chunk is flushed the moment it reaches 999 entries and a fresh map is
                    // started; the check after the loop sends whatever partial chunk remains.
                    if (_tmpIndex == 999) {
                        fillBooks(_tmpInnerMap);
                        _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<BookWithDownload>>(999);
                        _tmpIndex = 0;
                    }
                }
                // True only when the size is not a multiple of 999; with exactly 1998 ids, both
                // chunks were already flushed inside the loop.
                if (_tmpIndex > 0) {
                    fillBooks(_tmpInnerMap);
                }
                return;
            }
            // Each joined row is one book on one requested shelf, with the shelf id appended as
            // the 16th column; a book placed on two requested shelves comes back as two rows.
            final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder().append("SELECT `Book`.`bookId` AS `bookId`,`Book`.`queueId` AS `queueId`,`Book`.`asin` AS `asin`,`Book`.`userId` AS `userId`,`Book`.`apiFilename` AS `apiFilename`,`Book`.`optimizeType` AS `optimizeType`,`Book`.`ocrFlg` AS `ocrFlg`,`Book`.`coverFlg` AS `coverFlg`,`Book`.`id` AS `id`,`Book`.`orderId` AS `orderId`,`Book`.`amazonImageUrl` AS `amazonImageUrl`,`Book`.`thumbImageUrl` AS `thumbImageUrl`,`Book`.`downloadUrl` AS `downloadUrl`,`Book`.`lastReadAt` AS `lastReadAt`,`Book`.`regDate` AS `regDate`,_junction.`bookShelfId` FROM `BookShelfBookRef` AS _junction INNER JOIN `Book` ON (_junction.`bookId` = `Book`.`bookId`) WHERE _junction.`bookShelfId` IN (");
            final int _inputSize = _map.size();
            // Writes one ? per shelf id, comma separated, so the argument count below equals the
            // map size.
            androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
            _stringBuilder.append(")");
            final String _sql = _stringBuilder.toString();
            final int _argCount = 0 + _inputSize;
            final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
            int _argIndex = 1;
            // Keys are bound in the map's index order; order matters only for filling the
            // placeholders, since rows are matched back to lists by shelf id.
            for (int i = 0; i < _map.size(); i++) {
                final long _item = _map.keyAt(i);
                _stmt.bindLong(_argIndex, _item);
                _argIndex++;
            }
            final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _stmt, true, null);
            try {
                // _junction.bookShelfId
                final int _itemKeyIndex = 15;
                // These indexes are fixed by the order of the SELECT list rather than looked up by
                // name, so adding, removing or reordering selected columns means updating every
                // number here.
                final int _cursorIndexOfBookId = 0;
                final int _cursorIndexOfQueueId = 1;
                final int _cursorIndexOfAsin = 2;
                final int _cursorIndexOfUserId = 3;
                final int _cursorIndexOfApiFilename = 4;
                final int _cursorIndexOfOptimizeType = 5;
                final int _cursorIndexOfOcrFlg = 6;
                final int _cursorIndexOfCoverFlg = 7;
                final int _cursorIndexOfId = 8;
                final int _cursorIndexOfOrderId = 9;
                final int _cursorIndexOfAmazonImageUrl = 10;
                final int _cursorIndexOfThumbImageUrl = 11;
                final int _cursorIndexOfDownloadUrl = 12;
                final int _cursorIndexOfLastReadAt = 13;
                final int _cursorIndexOfRegDate = 14;
                // One map per relation, all keyed by the book's id text from column 8; the first
                // pass only registers keys, and the child fill methods then put the loaded values
                // in.
                final androidx.collection.ArrayMap<String, Download> _collectionDownloads = new androidx.collection.ArrayMap<>();
                final androidx.collection.ArrayMap<String, BookSetting> _collectionSettings = new androidx.collection.ArrayMap<>();
                final androidx.collection.ArrayMap<String, BookMemo> _collectionMemos = new androidx.collection.ArrayMap<>();
                final androidx.collection.ArrayMap<String, BookCover> _collectionCovers = new androidx.collection.ArrayMap<>();
                final androidx.collection.ArrayMap<String, ArrayList<BookBookmark>> _collectionBookmarks = new androidx.collection.ArrayMap<>();
                while (_cursor.moveToNext()) {
                    // ArrayMap keeps a single entry per key, so a book met on several rows
                    // registers its key only once in each map.
                    final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                    _collectionDownloads.put(_tmpKey, null);
                    final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                    _collectionSettings.put(_tmpKey_1, null);
                    final String _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
                    _collectionMemos.put(_tmpKey_2, null);
                    final String _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
                    _collectionCovers.put(_tmpKey_3, null);
                    final String _tmpKey_4 = _cursor.getString(_cursorIndexOfId);
                    // Bookmarks need a list per book rather than a single value; the list is
                    // created once here, so later rows for the same book reuse it and
                    // fillBookmarks can append into it.
                    ArrayList<BookBookmark> _tmpBookmarksCollection = _collectionBookmarks.get(_tmpKey_4);
                    if (_tmpBookmarksCollection == null) {
                        _tmpBookmarksCollection = new ArrayList<BookBookmark>();
                        _collectionBookmarks.put(_tmpKey_4, _tmpBookmarksCollection);
                    }
                }
                // Rewinds to before the first row so the second pass can read every row again once
                // the relations are loaded.
                _cursor.moveToPosition(-1);
                // The relation maps must be filled before the second pass, because that pass reads
                // finished values out of them; each call may itself split its keys into batches.
                fillDownloads(_collectionDownloads);
                fillSettings(_collectionSettings);
                fillMemos(_collectionMemos);
                fillCovers(_collectionCovers);
                fillBookmarks(_collectionBookmarks);
                while (_cursor.moveToNext()) {
                    // The shelf id in column 15 picks the list to append to; a row whose shelf is
                    // not a key of this map is skipped.
                    final ArrayList<BookWithDownload> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
                    if (_tmpRelation != null) {
                        final Integer _tmpBookId;
                        if (_cursor.isNull(_cursorIndexOfBookId)) {
                            _tmpBookId = null;
                        } else {
                            _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                        }
                        final Integer _tmpQueueId;
                        if (_cursor.isNull(_cursorIndexOfQueueId)) {
                            _tmpQueueId = null;
                        } else {
                            _tmpQueueId = _cursor.getInt(_cursorIndexOfQueueId);
                        }
                        final String _tmpAsin;
                        if (_cursor.isNull(_cursorIndexOfAsin)) {
                            _tmpAsin = null;
                        } else {
                            _tmpAsin = _cursor.getString(_cursorIndexOfAsin);
                        }
                        // userId, ocrFlg and orderId are read with getInt and have no isNull
                        // check, unlike the boxed nullable columns around them.
                        final int _tmpUserId;
                        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                        final String _tmpApiFilename;
                        if (_cursor.isNull(_cursorIndexOfApiFilename)) {
                            _tmpApiFilename = null;
                        } else {
                            _tmpApiFilename = _cursor.getString(_cursorIndexOfApiFilename);
                        }
                        final String _tmpOptimizeType;
                        if (_cursor.isNull(_cursorIndexOfOptimizeType)) {
                            _tmpOptimizeType = null;
                        } else {
                            _tmpOptimizeType = _cursor.getString(_cursorIndexOfOptimizeType);
                        }
                        final int _tmpOcrFlg;
                        _tmpOcrFlg = _cursor.getInt(_cursorIndexOfOcrFlg);
                        final Integer _tmpCoverFlg;
                        if (_cursor.isNull(_cursorIndexOfCoverFlg)) {
                            _tmpCoverFlg = null;
                        } else {
                            _tmpCoverFlg = _cursor.getInt(_cursorIndexOfCoverFlg);
                        }
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final int _tmpOrderId;
                        _tmpOrderId = _cursor.getInt(_cursorIndexOfOrderId);
                        final String _tmpAmazonImageUrl;
                        if (_cursor.isNull(_cursorIndexOfAmazonImageUrl)) {
                            _tmpAmazonImageUrl = null;
                        } else {
                            _tmpAmazonImageUrl = _cursor.getString(_cursorIndexOfAmazonImageUrl);
                        }
                        final String _tmpThumbImageUrl;
                        if (_cursor.isNull(_cursorIndexOfThumbImageUrl)) {
                            _tmpThumbImageUrl = null;
                        } else {
                            _tmpThumbImageUrl = _cursor.getString(_cursorIndexOfThumbImageUrl);
                        }
                        final String _tmpDownloadUrl;
                        if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
                            _tmpDownloadUrl = null;
                        } else {
                            _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
                        }
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfLastReadAt)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfLastReadAt);
                        }
                        // Dates are stored as text and parsed by the static
                        // DateTimeConverter.toLocalDateTime; a NULL column passes null to it.
                        final LocalDateTime _tmpLastReadAt;
                        final DateTimeConverter _cls = __dateTimeLocalDateTimeConverter;
                        _cls.getClass();
                        _tmpLastReadAt = DateTimeConverter.toLocalDateTime(_tmp);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfRegDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfRegDate);
                        }
                        final LocalDateTime _tmpRegDate;
                        _tmpRegDate = DateTimeConverter.toLocalDateTime(_tmp_1);
                        final Book _tmpBook_1;
                        // The arguments follow the Book constructor's order, which mirrors the
                        // order of the selected columns.
                        _tmpBook_1 = new Book(_tmpBookId,_tmpQueueId,_tmpAsin,_tmpUserId,_tmpApiFilename,_tmpOptimizeType,_tmpOcrFlg,_tmpCoverFlg,_tmpId,_tmpOrderId,_tmpAmazonImageUrl,_tmpThumbImageUrl,_tmpDownloadUrl,_tmpLastReadAt,_tmpRegDate);
                        final Download _tmpDownloadsItem;
                        // Each relation value is fetched with the same id text used as its key in
                        // the first pass; a book with no matching download, setting, memo or cover
                        // gets null for that part.
                        final String _tmpKey_5 = _cursor.getString(_cursorIndexOfId);
                        _tmpDownloadsItem = _collectionDownloads.get(_tmpKey_5);
                        final BookSetting _tmpSettingsItem;
                        final String _tmpKey_6 = _cursor.getString(_cursorIndexOfId);
                        _tmpSettingsItem = _collectionSettings.get(_tmpKey_6);
                        final BookMemo _tmpMemosItem;
                        final String _tmpKey_7 = _cursor.getString(_cursorIndexOfId);
                        _tmpMemosItem = _collectionMemos.get(_tmpKey_7);
                        final BookCover _tmpCoversItem;
                        final String _tmpKey_8 = _cursor.getString(_cursorIndexOfId);
                        _tmpCoversItem = _collectionCovers.get(_tmpKey_8);
                        ArrayList<BookBookmark> _tmpBookmarksCollection_1;
                        final String _tmpKey_9 = _cursor.getString(_cursorIndexOfId);
                        _tmpBookmarksCollection_1 = _collectionBookmarks.get(_tmpKey_9);
                        // Ensures BookWithDownload always receives a bookmark list, even if the
                        // map has no entry for this key.
                        if (_tmpBookmarksCollection_1 == null) {
                            _tmpBookmarksCollection_1 = new ArrayList<BookBookmark>();
                        }
                        // Every joined row for a requested shelf adds exactly one element to that
                        // shelf's list.
                        _tmpRelation.add(new BookWithDownload(_tmpBook_1,_tmpDownloadsItem,_tmpSettingsItem,_tmpMemosItem,_tmpCoversItem,_tmpBookmarksCollection_1));
                    }
                }
            } finally {
                _cursor.close();
            }
        } catch (Throwable th) {
            // Rethrows the original throwable, checked or not, without wrapping it, so callers see
            // the exact exception that the query or a conversion raised.
            throw rethrow(th);
        }
    }

    /**
     * Appends each book's bookmarks to the list already stored under its id text; unlike the other
     * child fill methods, it writes into existing values and never puts into the map itself.
     */
    public void fillBookmarks(final androidx.collection.ArrayMap<String, ArrayList<BookBookmark>> _map) {
        final java.util.Set _keySet = (java.util.Set) _map.keySet();

        if (_map.isEmpty()) {
            return;
        }

        if (_map.size() > 999) {
            // Hitting limit. Recursively execute multiple queries
            androidx.collection.ArrayMap<String, ArrayList<BookBookmark>> _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<BookBookmark>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while(_mapIndex < _limit) {
                final String _tmpKey = _map.keyAt(_mapIndex);
                _tmpInnerMap.put(_tmpKey, _map.valueAt(_mapIndex));
                _tmpIndex++;
                _mapIndex++;
                if (_tmpIndex == 999) {
                    fillBookmarks(_tmpInnerMap);
                    _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<BookBookmark>>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                fillBookmarks(_tmpInnerMap);
            }
            return;
        }
        // Only bookId and page are selected, so they sit at columns 0 and 1 and are all a
        // BookBookmark needs.
        final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder().append("SELECT `bookId`,`page` FROM `BookBookmark` WHERE `bookId` IN (");
        final int _inputSize = _map.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        final Iterator _iterator = _keySet.iterator();
        while (_iterator.hasNext()) {
            final String _item = (String) _iterator.next();
            // A null key is bound as SQL NULL, which never matches under IN, so that key gets no
            // bookmarks and keeps its list as it was.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _stmt, false, null);
        try {
            // If the result has no bookId column, the method returns and leaves every list
            // unchanged.
            final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "bookId");
            if (_itemKeyIndex == -1) {
                return;
            }
            ArrayList<BookBookmark> _tmpRelation;
            String _tmpBookId;
            int _tmpPage;
            while (_cursor.moveToNext()) {
                final String _tmpKey_1;
                _tmpKey_1 = _cursor.getString(_itemKeyIndex);
                // Rows are matched to lists by their bookId text; a row whose key is not in the
                // map is skipped.
                _tmpRelation = _map.get(_tmpKey_1);
                if (_tmpRelation != null) {
                    if (_cursor.isNull(0)) {
                        _tmpBookId = null;
                    } else {
                        _tmpBookId = _cursor.getString(0);
                    }
                    // page is read with getInt without a null check, while bookId may become null.
                    _tmpPage = _cursor.getInt(1);
                    _tmpRelation.add(new BookBookmark(_tmpBookId,_tmpPage));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Blocking read of every reference row across all shelves, sorted by position alone, so rows
     * from different shelves that share a position come back in no guaranteed order relative to
     * each other.
     */
    @Override
    public ArrayList getAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM BookShelfBookRef ORDER BY position asc", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfBookShelfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookShelfId");
            final int _cursorIndexOfBookId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            final int _cursorIndexOfPosition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final ArrayList _result = new ArrayList(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final BookShelfBookRef _item;
                final int _tmpBookShelfId;
                _tmpBookShelfId = _cursor.getInt(_cursorIndexOfBookShelfId);
                final int _tmpBookId;
                _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                final int _tmpPosition;
                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                _item = new BookShelfBookRef(_tmpBookShelfId,_tmpBookId,_tmpPosition);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Replaces each key's value with the cover row whose bookId matches it; keys with no cover row
     * keep their existing value.
     */
    public void fillCovers(final androidx.collection.ArrayMap<String, BookCover> _map) {
        try {
            final java.util.Set _keySet = (java.util.Set) _map.keySet();

            if (_map.isEmpty()) {
                return;
            }

            if (_map.size() > 999) {
                // Hitting limit. Recursively execute multiple queries
                androidx.collection.ArrayMap<String, BookCover> _tmpInnerMap = new androidx.collection.ArrayMap<String, BookCover>(999);
                int _tmpIndex = 0;
                int _mapIndex = 0;
                final int _limit = _map.size();
                while(_mapIndex < _limit) {
                    final String _tmpKey = _map.keyAt(_mapIndex);
                    // Chunk entries start as null because the values are outputs, not inputs;
                    // after each recursive call, putAll copies the chunk's results back into the
                    // caller's map.
                    _tmpInnerMap.put(_tmpKey, (BookCover)null);
                    _tmpIndex++;
                    _mapIndex++;
                    if (_tmpIndex == 999) {
                        fillCovers(_tmpInnerMap);
                        // Without this copy the covers loaded for the chunk would be lost, because
                        // the chunk map is replaced on the next line.
                        _map.putAll((java.util.Map) _tmpInnerMap);
                        _tmpInnerMap = new androidx.collection.ArrayMap<String, BookCover>(999);
                        _tmpIndex = 0;
                    }
                }
                if (_tmpIndex > 0) {
                    fillCovers(_tmpInnerMap);
                    _map.putAll((java.util.Map) _tmpInnerMap);
                }
                return;
            }
            final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder().append("SELECT `bookId`,`type`,`page`,`galleryPath` FROM `BookCover` WHERE `bookId` IN (");
            final int _inputSize = _map.size();
            androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
            _stringBuilder.append(")");
            final String _sql = _stringBuilder.toString();
            final int _argCount = 0 + _inputSize;
            final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
            int _argIndex = 1;
            final Iterator _iterator = _keySet.iterator();
            while (_iterator.hasNext()) {
                final String _item = (String) _iterator.next();
                if (_item == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, _item);
                }
                _argIndex++;
            }
            final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _stmt, false, null);
            try {
                // A result without a bookId column makes the method return and leave the map
                // unchanged.
                final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "bookId");
                if (_itemKeyIndex == -1) {
                    return;
                }
                final int _cursorIndexOfBookId = 0;
                final int _cursorIndexOfType = 1;
                final int _cursorIndexOfPage = 2;
                final int _cursorIndexOfGalleryPath = 3;
                while (_cursor.moveToNext()) {
                    final String _tmpKey_1;
                    _tmpKey_1 = _cursor.getString(_itemKeyIndex);
                    // containsKey is used instead of a null test on get, because every value is
                    // still null until a cover is found for it.
                    if (_map.containsKey(_tmpKey_1)) {
                        final String _tmpBookId;
                        if (_cursor.isNull(_cursorIndexOfBookId)) {
                            _tmpBookId = null;
                        } else {
                            _tmpBookId = _cursor.getString(_cursorIndexOfBookId);
                        }
                        final String _tmpType;
                        // type is read without an isNull check; a NULL type yields a null string
                        // and therefore a null enum below.
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                        // Map the stored enum name back to its constant
                        final BookCover.Type _enumType;
                        if (_tmpType == null) {
                            _enumType = null;
                        } else {
                            // Matches the stored name exactly: the text GALLERY becomes
                            // BookCover.Type.GALLERY, while any other spelling, lower case
                            // included, throws IllegalArgumentException and ends the whole fill.
                            switch (_tmpType) {
                                case "NAVY_BLUE":
                                    _enumType = BookCover.Type.NAVY_BLUE;
                                    break;
                                case "THUMBNAIL":
                                    _enumType = BookCover.Type.THUMBNAIL;
                                    break;
                                case "FRONT":
                                    _enumType = BookCover.Type.FRONT;
                                    break;
                                case "GALLERY":
                                    _enumType = BookCover.Type.GALLERY;
                                    break;
                                default:
                                    throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(_tmpType));
                            }
                        }
                        final Integer _tmpPage;
                        if (_cursor.isNull(_cursorIndexOfPage)) {
                            _tmpPage = null;
                        } else {
                            _tmpPage = _cursor.getInt(_cursorIndexOfPage);
                        }
                        final String _tmpGalleryPath;
                        if (_cursor.isNull(_cursorIndexOfGalleryPath)) {
                            _tmpGalleryPath = null;
                        } else {
                            _tmpGalleryPath = _cursor.getString(_cursorIndexOfGalleryPath);
                        }
                        final BookCover _tmpCover;
                        _tmpCover = new BookCover(_tmpBookId,_enumType,_tmpPage,_tmpGalleryPath);
                        // If a book has several cover rows, each put overwrites the previous one,
                        // so the last row returned wins.
                        _map.put(_tmpKey_1, _tmpCover);
                    }
                }
            } finally {
                _cursor.close();
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Loads the memo row whose id equals each key and stores it as that key's value; it batches
     * and copies back the same way fillCovers does.
     */
    public void fillMemos(final androidx.collection.ArrayMap<String, BookMemo> _map) {
        final java.util.Set _keySet = (java.util.Set) _map.keySet();
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            // Hitting limit. Recursively execute multiple queries
            androidx.collection.ArrayMap<String, BookMemo> _tmpInnerMap = new androidx.collection.ArrayMap<String, BookMemo>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while(_mapIndex < _limit) {
                final String _tmpKey = _map.keyAt(_mapIndex);
                _tmpInnerMap.put(_tmpKey, (BookMemo)null);
                _tmpIndex++;
                _mapIndex++;
                if (_tmpIndex == 999) {
                    fillMemos(_tmpInnerMap);
                    _map.putAll((java.util.Map) _tmpInnerMap);
                    _tmpInnerMap = new androidx.collection.ArrayMap<String, BookMemo>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                fillMemos(_tmpInnerMap);
                _map.putAll((java.util.Map) _tmpInnerMap);
            }
            return;
        }
        // Memos are matched on their own id column, so each key has to equal the id text a memo
        // row is stored under.
        final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder().append("SELECT `id`,`content`,`updatedAt` FROM `BookMemo` WHERE `id` IN (");
        final int _inputSize = _map.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        final Iterator _iterator = _keySet.iterator();
        while (_iterator.hasNext()) {
            final String _item = (String) _iterator.next();
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfContent = 1;
            final int _cursorIndexOfUpdatedAt = 2;
            while (_cursor.moveToNext()) {
                final String _tmpKey_1;
                _tmpKey_1 = _cursor.getString(_itemKeyIndex);
                // Values start as null, so presence is tested with containsKey; a key with no memo
                // row stays null.
                if (_map.containsKey(_tmpKey_1)) {
                    final String _tmpId;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                    }
                    final String _tmpContent;
                    if (_cursor.isNull(_cursorIndexOfContent)) {
                        _tmpContent = null;
                    } else {
                        _tmpContent = _cursor.getString(_cursorIndexOfContent);
                    }
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfUpdatedAt);
                    }
                    final LocalDateTime _tmpUpdatedAt;
                    final DateTimeConverter _cls = __dateTimeLocalDateTimeConverter;
                    _cls.getClass();
                    // The updatedAt text, or null for a NULL column, is parsed by the static
                    // DateTimeConverter.toLocalDateTime.
                    _tmpUpdatedAt = DateTimeConverter.toLocalDateTime(_tmp);
                    final BookMemo _tmpMemo;
                    _tmpMemo = new BookMemo(_tmpId,_tmpContent,_tmpUpdatedAt);
                    // Overwrites the null the key held; if two rows shared an id, the later one
                    // would win.
                    _map.put(_tmpKey_1, _tmpMemo);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Loads each key's BookSetting row by id and stores it as that key's value, turning the two
     * enum columns through the converter fields and autoBlankCut from an integer into a boolean.
     */
    public void fillSettings(final androidx.collection.ArrayMap<String, BookSetting> _map) {
        final java.util.Set _keySet = (java.util.Set) _map.keySet();
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            // Hitting limit. Recursively execute multiple queries
            androidx.collection.ArrayMap<String, BookSetting> _tmpInnerMap = new androidx.collection.ArrayMap<String, BookSetting>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while(_mapIndex < _limit) {
                final String _tmpKey = _map.keyAt(_mapIndex);
                _tmpInnerMap.put(_tmpKey, (BookSetting)null);
                _tmpIndex++;
                _mapIndex++;
                if (_tmpIndex == 999) {
                    fillSettings(_tmpInnerMap);
                    _map.putAll((java.util.Map) _tmpInnerMap);
                    _tmpInnerMap = new androidx.collection.ArrayMap<String, BookSetting>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                fillSettings(_tmpInnerMap);
                _map.putAll((java.util.Map) _tmpInnerMap);
            }
            return;
        }
        // The nine columns are read by fixed indexes 0 to 8 in this order, so the SELECT list and
        // the indexes below must change together.
        final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder().append("SELECT `id`,`coverOrientation`,`monochromeMode`,`brightness`,`autoBlankCut`,`marginLRate`,`marginRRate`,`marginTRate`,`marginBRate` FROM `BookSetting` WHERE `id` IN (");
        final int _inputSize = _map.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        final Iterator _iterator = _keySet.iterator();
        while (_iterator.hasNext()) {
            final String _item = (String) _iterator.next();
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfCoverOrientation = 1;
            final int _cursorIndexOfMonochromeMode = 2;
            final int _cursorIndexOfBrightness = 3;
            final int _cursorIndexOfAutoBlankCut = 4;
            final int _cursorIndexOfMarginLRate = 5;
            final int _cursorIndexOfMarginRRate = 6;
            final int _cursorIndexOfMarginTRate = 7;
            final int _cursorIndexOfMarginBRate = 8;
            while (_cursor.moveToNext()) {
                final String _tmpKey_1;
                _tmpKey_1 = _cursor.getString(_itemKeyIndex);
                if (_map.containsKey(_tmpKey_1)) {
                    final String _tmpId;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                    }
                    final String _tmpCoverOrientation;
                    if (_cursor.isNull(_cursorIndexOfCoverOrientation)) {
                        _tmpCoverOrientation = null;
                    } else {
                        _tmpCoverOrientation = _cursor.getString(_cursorIndexOfCoverOrientation);
                    }
                    final BookSetting.CoverOrientation _tmpCoverOrientationConverted;
                    // The nullable text goes to the converter instance made with the DAO; that
                    // converter decides what a null or unrecognised value becomes.
                    _tmpCoverOrientationConverted = __coverOrientation_converters.toCoverOrientation(_tmpCoverOrientation);
                    final String _tmpMonochromeMode;
                    if (_cursor.isNull(_cursorIndexOfMonochromeMode)) {
                        _tmpMonochromeMode = null;
                    } else {
                        _tmpMonochromeMode = _cursor.getString(_cursorIndexOfMonochromeMode);
                    }
                    final BookSetting.MonochromeMode _tmpMonochromeModeConverted;
                    _tmpMonochromeModeConverted = __monochromeMode_converters.toMonochromeMode(_tmpMonochromeMode);
                    final int _tmpBrightness;
                    _tmpBrightness = _cursor.getInt(_cursorIndexOfBrightness);
                    final boolean _tmpAutoBlankCut;
                    // Any non-zero integer counts as true, so both 1 and 2 become true and only 0
                    // becomes false.
                    _tmpAutoBlankCut = _cursor.getInt(_cursorIndexOfAutoBlankCut) != 0;
                    final float _tmpMarginLRate;
                    // All four margin rates are read as floats with no null check.
                    _tmpMarginLRate = _cursor.getFloat(_cursorIndexOfMarginLRate);
                    final float _tmpMarginRRate;
                    _tmpMarginRRate = _cursor.getFloat(_cursorIndexOfMarginRRate);
                    final float _tmpMarginTRate;
                    _tmpMarginTRate = _cursor.getFloat(_cursorIndexOfMarginTRate);
                    final float _tmpMarginBRate;
                    _tmpMarginBRate = _cursor.getFloat(_cursorIndexOfMarginBRate);
                    final BookSetting _tmpSetting;
                    _tmpSetting = new BookSetting(_tmpId,_tmpCoverOrientationConverted,_tmpMonochromeModeConverted,_tmpBrightness,_tmpAutoBlankCut,_tmpMarginLRate,_tmpMarginRRate,_tmpMarginTRate,_tmpMarginBRate);
                    _map.put(_tmpKey_1, _tmpSetting);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Loads the download linked to each book id key through the BookDownloadRef junction and
     * stores it as that key's value; batching and copy-back work as in fillCovers.
     */
    public void fillDownloads(final androidx.collection.ArrayMap<String, Download> _map) {
        final java.util.Set _keySet = (java.util.Set) _map.keySet();

        if (_map.isEmpty()) {
            return;
        }

        if (_map.size() > 999) {
            // Hitting limit. Recursively execute multiple queries
            androidx.collection.ArrayMap<String, Download> _tmpInnerMap = new androidx.collection.ArrayMap<String, Download>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while(_mapIndex < _limit) {
                final String _tmpKey = _map.keyAt(_mapIndex);
                _tmpInnerMap.put(_tmpKey, (Download)null);
                _tmpIndex++;
                _mapIndex++;
                if (_tmpIndex == 999) {
                    fillDownloads(_tmpInnerMap);
                    // Copies the chunk's results back into the caller's map, including entries
                    // that are still null.
                    _map.putAll((java.util.Map) _tmpInnerMap);
                    _tmpInnerMap = new androidx.collection.ArrayMap<String, Download>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                fillDownloads(_tmpInnerMap);
                _map.putAll((java.util.Map) _tmpInnerMap);
            }
            return;
        }
        // The join adds the junction's bookId as a seventh column, which is how each download row
        // is matched back to the key that requested it.
        final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder().append("SELECT `Download`.`id` AS `id`,`Download`.`downloadedFilePath` AS `downloadedFilePath`,`Download`.`downloadState` AS `downloadState`,`Download`.`downloadedAt` AS `downloadedAt`,`Download`.`lastPage` AS `lastPage`,`Download`.`totalPage` AS `totalPage`,_junction.`bookId` FROM `BookDownloadRef` AS _junction INNER JOIN `Download` ON (_junction.`downloadId` = `Download`.`id`) WHERE _junction.`bookId` IN (");
        final int _inputSize = _map.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        final Iterator _iterator = _keySet.iterator();
        while (_iterator.hasNext()) {
            final String _item = (String) _iterator.next();
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _stmt, false, null);
        try {
            // _junction.bookId
            final int _itemKeyIndex = 6;
            // These indexes follow the order of the SELECT list, with the junction column already
            // fixed at 6.
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfDownloadedFilePath = 1;
            final int _cursorIndexOfDownloadState = 2;
            final int _cursorIndexOfDownloadedAt = 3;
            final int _cursorIndexOfLastPage = 4;
            final int _cursorIndexOfTotalPage = 5;
            while (_cursor.moveToNext()) {
                final String _tmpKey_1;
                _tmpKey_1 = _cursor.getString(_itemKeyIndex);
                // Only keys present in the map are filled; a book linked to several downloads
                // keeps the one from the last matching row.
                if (_map.containsKey(_tmpKey_1)) {
                    final String _tmpId;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                    }
                    final String _tmpDownloadedFilePath;
                    if (_cursor.isNull(_cursorIndexOfDownloadedFilePath)) {
                        _tmpDownloadedFilePath = null;
                    } else {
                        _tmpDownloadedFilePath = _cursor.getString(_cursorIndexOfDownloadedFilePath);
                    }
                    final String _tmpDownloadState;
                    if (_cursor.isNull(_cursorIndexOfDownloadState)) {
                        _tmpDownloadState = null;
                    } else {
                        _tmpDownloadState = _cursor.getString(_cursorIndexOfDownloadState);
                    }
                    final Download.DownloadState _tmpDownloadStateConverted;
                    // downloadState text goes through the DownloadState converter instance, while
                    // downloadedAt stays a string and is passed to Download unparsed.
                    _tmpDownloadStateConverted = __downloadState_converters.toState(_tmpDownloadState);
                    final String _tmpDownloadedAt;
                    if (_cursor.isNull(_cursorIndexOfDownloadedAt)) {
                        _tmpDownloadedAt = null;
                    } else {
                        _tmpDownloadedAt = _cursor.getString(_cursorIndexOfDownloadedAt);
                    }
                    final int _tmpLastPage;
                    _tmpLastPage = _cursor.getInt(_cursorIndexOfLastPage);
                    final int _tmpTotalPage;
                    _tmpTotalPage = _cursor.getInt(_cursorIndexOfTotalPage);
                    final Download _tmpDownload;
                    _tmpDownload = new Download(_tmpId,_tmpDownloadedFilePath,_tmpDownloadStateConverted,_tmpDownloadedAt,_tmpLastPage,_tmpTotalPage);
                    _map.put(_tmpKey_1, _tmpDownload);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception leave methods that do not declare it; the
        // RuntimeException return type lets callers write throw rethrow(th), although this method
        // itself always throws.
        throw (T) thrown;
    }
}
