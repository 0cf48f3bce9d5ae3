/*
 * Loads a list of books, each paired with its download, setting, memo, cover and bookmarks, from
 * one query run inside a database transaction. call() reads the cursor twice. The first pass
 * records every distinct value of the id column as a key in five maps. The dao's fill methods then
 * receive those maps. The second pass builds one Book per row and pairs it with whatever each map
 * holds for that row's id. The dao supplies both the database handle and the fill methods, and the
 * query is released only by finalize, never by call.
 */
package app.book.dao;

import android.database.Cursor;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.collection.ArrayMap;
import converter.DateTimeConverter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import jp.co.talvaza.activity.data.book.entity.Book;
import jp.co.talvaza.activity.data.book.entity.BookBookmark;
import jp.co.talvaza.activity.data.book.entity.BookCover;
import jp.co.talvaza.activity.data.book.entity.BookMemo;
import jp.co.talvaza.activity.data.book.entity.BookSetting;
import jp.co.talvaza.activity.data.book.entity.BookWithDownload;
import jp.co.talvaza.activity.data.download.entity.Download;

/**
 * Holds only the dao and the query; each call opens and closes its own cursor, so no row data is
 * kept between calls.
 */
public final class BookWithDownloadListCallable implements Callable<List<BookWithDownload>> {
   public final BookDaoImpl2 dao;
   public final RoomSQLiteQuery query;

   public BookWithDownloadListCallable(final BookDaoImpl2 dao, final RoomSQLiteQuery query) {
      this.dao = dao;
      this.query = query;
   }

   /**
    * RoomSQLiteQuery.release returns the query to Room's shared pool, so it happens only once the
    * callable is collected; after that the query must not be used again.
    */
   @Override
   public final void finalize() {
      this.query.release();
   }

   /**
    * The query, both cursor passes and all five fill calls run between beginTransaction and
    * endTransaction, so the main rows and the related rows are read in one transaction. Any
    * exception from the query, a column lookup or a fill method skips setTransactionSuccessful and
    * reaches the caller.
    */
   @Override
   public final List<BookWithDownload> call() throws Exception {
      BookDaoImpl2 dao = this.dao;
      RoomDatabase db = dao.__db;
      db.beginTransaction();
      try {
         Cursor _cursor = androidx.room.util.DBUtil.query(db, this.query, true, null);
         try {
            // Every column index is resolved by name once, before any row is read; a column
            // missing from the query's result makes getColumnIndexOrThrow throw and ends call
            // before any map is filled.
            int _cursorIndexOfBookId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            int _cursorIndexOfQueueId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "queueId");
            int _cursorIndexOfAsin = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "asin");
            int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            int _cursorIndexOfApiFilename = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "apiFilename");
            int _cursorIndexOfOptimizeType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "optimizeType");
            int _cursorIndexOfOcrFlg = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ocrFlg");
            int _cursorIndexOfCoverFlg = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "coverFlg");
            int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfOrderId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
            int _cursorIndexOfAmazonImageUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "amazonImageUrl");
            int _cursorIndexOfThumbImageUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "thumbImageUrl");
            int _cursorIndexOfDownloadUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
            int _cursorIndexOfLastReadAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadAt");
            int _cursorIndexOfRegDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "regDate");
            // All five maps are keyed by the string in the id column, not by bookId. Only the keys
            // are set here; the values come from the fill methods or stay null.
            ArrayMap<String, Download> _collectionDownload = new ArrayMap<>();
            ArrayMap<String, BookSetting> _collectionSetting = new ArrayMap<>();
            ArrayMap<String, BookMemo> _collectionMemo = new ArrayMap<>();
            ArrayMap<String, BookCover> _collectionCover = new ArrayMap<>();
            ArrayMap<String, ArrayList<BookBookmark>> _collectionBookmark = new ArrayMap<>();

            // First pass: collect the book ids so the related rows can be loaded in bulk
            while (_cursor.moveToNext()) {
               // A null value just registers the id, and a repeated id overwrites the same key, so
               // rows with ids a, b, a leave two keys in each map.
               _collectionDownload.put(_cursor.getString(_cursorIndexOfId), null);
               _collectionSetting.put(_cursor.getString(_cursorIndexOfId), null);
               _collectionMemo.put(_cursor.getString(_cursorIndexOfId), null);
               _collectionCover.put(_cursor.getString(_cursorIndexOfId), null);
               String _key = _cursor.getString(_cursorIndexOfId);
               // Bookmarks are one-to-many, so each id gets an empty list once. The null check
               // stops a repeated id from replacing a list that already exists.
               if (_collectionBookmark.get(_key) == null) {
                  _collectionBookmark.put(_key, new ArrayList<>());
               }
            }

            // Rewinds to before the first row; without it the second loop's first moveToNext would
            // return false and the result would be empty.
            _cursor.moveToPosition(-1);
            // The fill calls run only after the first pass has seen every row, so each one
            // receives the full id set at once instead of one lookup per book.
            dao.fillDownloads(_collectionDownload);
            dao.fillSettings(_collectionSetting);
            dao.fillMemos(_collectionMemo);
            dao.fillCovers(_collectionCover);
            dao.fillBookmarks(_collectionBookmark);
            // Exactly one element is added per row, so the row count is the final size.
            ArrayList<BookWithDownload> _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
               // Nullable integer columns are tested with isNull first, so SQL NULL becomes a null
               // Integer instead of a number.
               Integer _tmpBookId = _cursor.isNull(_cursorIndexOfBookId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBookId));
               Integer _tmpQueueId = _cursor.isNull(_cursorIndexOfQueueId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfQueueId));
               String _tmpAsin = _cursor.isNull(_cursorIndexOfAsin) ? null : _cursor.getString(_cursorIndexOfAsin);
               // userId, ocrFlg and orderId have no isNull check and go to Book as plain int
               // values.
               int _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
               String _tmpApiFilename = _cursor.isNull(_cursorIndexOfApiFilename) ? null : _cursor.getString(_cursorIndexOfApiFilename);
               String _tmpOptimizeType;
               if (_cursor.isNull(_cursorIndexOfOptimizeType)) {
                  _tmpOptimizeType = null;
               } else {
                  _tmpOptimizeType = _cursor.getString(_cursorIndexOfOptimizeType);
               }

               int _tmpOcrFlg = _cursor.getInt(_cursorIndexOfOcrFlg);
               Integer _tmpCoverFlg = _cursor.isNull(_cursorIndexOfCoverFlg) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfCoverFlg));
               String _tmpId;
               if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
               } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
               }

               int _tmpOrderId = _cursor.getInt(_cursorIndexOfOrderId);
               String _tmpAmazonImageUrl;
               if (_cursor.isNull(_cursorIndexOfAmazonImageUrl)) {
                  _tmpAmazonImageUrl = null;
               } else {
                  _tmpAmazonImageUrl = _cursor.getString(_cursorIndexOfAmazonImageUrl);
               }

               String _tmpThumbImageUrl;
               if (_cursor.isNull(_cursorIndexOfThumbImageUrl)) {
                  _tmpThumbImageUrl = null;
               } else {
                  _tmpThumbImageUrl = _cursor.getString(_cursorIndexOfThumbImageUrl);
               }

               String _tmpDownloadUrl;
               if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
                  _tmpDownloadUrl = null;
               } else {
                  _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
               }

               String _tmpLastReadAt;
               if (_cursor.isNull(_cursorIndexOfLastReadAt)) {
                  _tmpLastReadAt = null;
               } else {
                  _tmpLastReadAt = _cursor.getString(_cursorIndexOfLastReadAt);
               }

               // Both timestamp columns are read as text; a NULL column reaches DateTimeConverter
               // as null.
               LocalDateTime _tmpLastReadAtTime = DateTimeConverter.toLocalDateTime(_tmpLastReadAt);
               LocalDateTime _tmpRegDate = DateTimeConverter.toLocalDateTime(_cursor.isNull(_cursorIndexOfRegDate) ? null : _cursor.getString(_cursorIndexOfRegDate));
               Book _item = new Book(_tmpBookId, _tmpQueueId, _tmpAsin, _tmpUserId, _tmpApiFilename, _tmpOptimizeType, _tmpOcrFlg, _tmpCoverFlg, _tmpId, _tmpOrderId, _tmpAmazonImageUrl, _tmpThumbImageUrl, _tmpDownloadUrl,
                     _tmpLastReadAtTime, _tmpRegDate);
               // Looks up related rows by the same id string used as the key in the first pass.
               // Download, setting, memo and cover stay null when no fill method stored a value
               // for that id.
               Download _tmpDownload = _collectionDownload.get(_cursor.getString(_cursorIndexOfId));
               BookSetting _tmpSetting = _collectionSetting.get(_cursor.getString(_cursorIndexOfId));
               BookMemo _tmpMemo = _collectionMemo.get(_cursor.getString(_cursorIndexOfId));
               BookCover _tmpCover = _collectionCover.get(_cursor.getString(_cursorIndexOfId));
               ArrayList<BookBookmark> _tmpBookmarks = _collectionBookmark.get(_cursor.getString(_cursorIndexOfId));
               // Ensures BookWithDownload always gets a list, even if a fill method left null
               // under this id.
               if (_tmpBookmarks == null) {
                  _tmpBookmarks = new ArrayList<>();
               }

               _result.add(new BookWithDownload(_item, _tmpDownload, _tmpSetting, _tmpMemo, _tmpCover, _tmpBookmarks));
            }

            // Reached only after every row has been built; endTransaction then commits, and if an
            // exception skipped this line it rolls the transaction back instead.
            db.setTransactionSuccessful();
            return _result;
         } finally {
            // Runs before the outer finally, so the cursor is closed even when building a row
            // throws, and before the transaction ends.
            _cursor.close();
         }
      } finally {
         db.endTransaction();
      }
   }
}
