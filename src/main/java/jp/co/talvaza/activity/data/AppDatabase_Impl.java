package jp.co.talvaza.activity.data;

import android.content.Context;

import app.book.dao.BookDao;
import app.book.dao.BookDaoImpl;
import app.book.dao.BookDaoImpl2;
import app.book.dao.BookDownloadDao;
import app.book.dao.BookMemoDao;
import app.book.dao.BookMemoDaoImpl;
import app.book.dao.BookSettingDao;
import app.book.dao.BookSettingDaoImpl;
import app.book.dao.BookmarkDao;
import app.book.dao.BookmarkDaoImpl;
import app.book.dao.CoverDao;
import app.book.dao.CoverDaoImpl;
import app.book.dao.JumpPositionDao;
import app.book.dao.JumpPositionDaoImpl;

import app.bookshelf.dao.BookShelfBookRefDao;
import app.bookshelf.dao.BookShelfDao;
import app.bookshelf.dao.BookShelfDaoImpl;
import app.bookshelf.dao.BookShelfDaoImpl2;

import de.j_2;

import app.data.download.DownloadDao;
import app.data.download.DownloadDao_Impl;

import app.data.migration.NoOpMigration;

import r1.f_2;
import r1.l_2;
import r1.s_2;

import app.data.ocr.SearchHistoryDao;
import app.data.ocr.SearchHistoryDaoImpl;

import app.data.search.UserDaoImpl;
import app.data.search.UserRepository;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null and is set once by its accessor; it is volatile so the
  // unsynchronized read in the accessor sees a complete object.
  public volatile UserDaoImpl userDaoImpl;

  public volatile BookDaoImpl bookDaoImpl;

  public volatile BookSettingDaoImpl bookSettingDaoImpl;

  public volatile BookMemoDaoImpl bookMemoDaoImpl;

  public volatile BookmarkDaoImpl bookmarkDaoImpl;

  public volatile BookShelfDaoImpl2 bookShelfDaoImpl2;

  public volatile BookShelfDaoImpl bookShelfDaoImpl;

  public volatile SearchHistoryDaoImpl searchHistoryDaoImpl;

  public volatile DownloadDao_Impl downloadDaoImpl;

  public volatile BookDaoImpl2 bookDaoImpl2;

  public volatile CoverDaoImpl coverDaoImpl;

  public volatile JumpPositionDaoImpl jumpPositionDaoImpl;

  @Override
  public w1.c_2 e(f_2 configuration) {
    // The 2 given here must agree with the highest target of the migrations returned by f, which
    // move from 1 to 2.
    final s_2 openHelper = new s_2(configuration, new s_2.a_2(2) {
      @Override
      public void a(x1.c_2 _db) {
        _db.E("CREATE TABLE IF NOT EXISTS `User` (`id` INTEGER NOT NULL, `email` TEXT NOT NULL, `name` TEXT NOT NULL, `isPremium` INTEGER NOT NULL, `isBookBodySearch` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The key is the TEXT column id, not the nullable INTEGER bookId, so bookId may be null or
        // repeated across rows.
        _db.E("CREATE TABLE IF NOT EXISTS `Book` (`bookId` INTEGER, `queueId` INTEGER, `asin` TEXT, `userId` INTEGER NOT NULL, `apiFilename` TEXT NOT NULL, `optimizeType` TEXT NOT NULL, `ocrFlg` INTEGER NOT NULL, `coverFlg` INTEGER, `id` TEXT NOT NULL, `orderId` INTEGER NOT NULL, `amazonImageUrl` TEXT, `thumbImageUrl` TEXT, `downloadUrl` TEXT NOT NULL, `lastReadAt` TEXT, `regDate` TEXT, PRIMARY KEY(`id`))");
        _db.E("CREATE TABLE IF NOT EXISTS `BookSetting` (`id` TEXT NOT NULL, `coverOrientation` TEXT NOT NULL, `monochromeMode` TEXT NOT NULL, `brightness` INTEGER NOT NULL, `autoBlankCut` INTEGER NOT NULL, `marginLRate` REAL NOT NULL, `marginRRate` REAL NOT NULL, `marginTRate` REAL NOT NULL, `marginBRate` REAL NOT NULL, PRIMARY KEY(`id`))");
        _db.E("CREATE TABLE IF NOT EXISTS `BookMemo` (`id` TEXT NOT NULL, `content` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.E("CREATE TABLE IF NOT EXISTS `BookBookmark` (`bookId` TEXT NOT NULL, `page` INTEGER NOT NULL, PRIMARY KEY(`bookId`, `page`))");
        _db.E("CREATE TABLE IF NOT EXISTS `BookShelf` (`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sortKey` INTEGER, `theme` TEXT NOT NULL, `lastUserOperatedAt` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `booksCount` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The key is the pair of shelf and book, so a book appears at most once per shelf; the
        // extra index on bookId alone serves lookups from the book side, which the composite key's
        // leading shelf column cannot.
        _db.E("CREATE TABLE IF NOT EXISTS `BookShelfBookRef` (`bookShelfId` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`bookShelfId`, `bookId`))");
        _db.E("CREATE INDEX IF NOT EXISTS `index_BookShelfBookRef_bookId` ON `BookShelfBookRef` (`bookId`)");
        _db.E("CREATE TABLE IF NOT EXISTS `Download` (`id` TEXT NOT NULL, `downloadedFilePath` TEXT, `downloadState` TEXT, `downloadedAt` TEXT, `lastPage` INTEGER NOT NULL, `totalPage` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The pair is the key, and the separate index on downloadId covers lookups by download,
        // since downloadId is only the second key column.
        _db.E("CREATE TABLE IF NOT EXISTS `BookDownloadRef` (`bookId` TEXT NOT NULL, `downloadId` TEXT NOT NULL, PRIMARY KEY(`bookId`, `downloadId`))");
        _db.E("CREATE INDEX IF NOT EXISTS `index_BookDownloadRef_downloadId` ON `BookDownloadRef` (`downloadId`)");
        // This is the only table whose key is declared inline with AUTOINCREMENT, so its id column
        // is nullable in the check below (false on the id entry), unlike every other key column.
        _db.E("CREATE TABLE IF NOT EXISTS `search_histories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `word` TEXT NOT NULL)");
        _db.E("CREATE TABLE IF NOT EXISTS `BookCover` (`bookId` TEXT NOT NULL, `type` TEXT NOT NULL, `page` INTEGER, `galleryPath` TEXT, PRIMARY KEY(`bookId`))");
        // All three columns form the key, so the same book and page can be stored again whenever
        // the jumpedAt text differs, but an exact repeat of all three is rejected.
        _db.E("CREATE TABLE IF NOT EXISTS `JumpPosition` (`bookId` TEXT NOT NULL, `page` INTEGER NOT NULL, `jumpedAt` TEXT NOT NULL, PRIMARY KEY(`bookId`, `page`, `jumpedAt`))");
        _db.E("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here is the same first string passed to the open helper below; if the
        // table layout changes without both being updated together, the stored and expected values
        // disagree.
        _db.E("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd7e323bc17f2eca762252d368f984de5')");
      }

      // Drops every table this class creates, one per CREATE TABLE in a, excluding
      // room_master_table.
      @Override
      public void b(x1.c_2 _db) {
        _db.E("DROP TABLE IF EXISTS `User`");
        _db.E("DROP TABLE IF EXISTS `Book`");
        _db.E("DROP TABLE IF EXISTS `BookSetting`");
        _db.E("DROP TABLE IF EXISTS `BookMemo`");
        _db.E("DROP TABLE IF EXISTS `BookBookmark`");
        _db.E("DROP TABLE IF EXISTS `BookShelf`");
        _db.E("DROP TABLE IF EXISTS `BookShelfBookRef`");
        _db.E("DROP TABLE IF EXISTS `Download`");
        _db.E("DROP TABLE IF EXISTS `BookDownloadRef`");
        _db.E("DROP TABLE IF EXISTS `search_histories`");
        _db.E("DROP TABLE IF EXISTS `BookCover`");
        _db.E("DROP TABLE IF EXISTS `JumpPosition`");
        // Tables are dropped first and only then are callbacks visited; a null entry in g throws
        // from getClass.
        final List _callbacks = AppDatabase_Impl.this.g;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            // the callback hook does nothing here; each entry is only null-checked
            AppDatabase_Impl.this.g.get(_i).getClass();
          }
        }
      }

      @Override
      public void c(x1.c_2 _db) {
        // A null entry in g throws here from getClass, even though no other work is done per
        // entry.
        final List _callbacks = AppDatabase_Impl.this.g;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            // the callback hook does nothing here; each entry is only null-checked
            AppDatabase_Impl.this.g.get(_i).getClass();
          }
        }
      }

      @Override
      public void d(x1.c_2 _db) {
        // The handle is stored before l(_db) and the callbacks run, so both see this connection
        // through the field as well as through the argument.
        AppDatabase_Impl.this.a = _db;
        AppDatabase_Impl.this.l(_db);
        final List _callbacks = AppDatabase_Impl.this.g;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            // Unlike the drop and create hooks, every registered callback is invoked here with the
            // opened database, in list order.
            AppDatabase_Impl.this.g.get(_i).a(_db);
          }
        }
      }

      @Override
      public void e() {
      }

      @Override
      public void f(x1.c_2 _db) {
        l6.a_2.q(_db);
      }

      // Compares each expected table layout with the one read from _db, in the order the tables
      // are created above, and returns at the first mismatch with a message holding both layouts
      // and false; only when all twelve match does it return null with true.
      @Override
      public s_2.b_2 g(x1.c_2 _db) {
        // The map's initial capacity equals the number of columns put into it; keep them in step
        // when a column is added.
        final HashMap<String, t1.a_2.a_3> _columnsUser = new HashMap<String, t1.a_2.a_3>(5);
        // The fourth argument is the column's position in the primary key, 0 for non-key columns
        // and 1, 2, 3 for composite keys in declaration order; the third is true for NOT NULL
        // columns, so these entries must mirror the CREATE statements exactly.
        _columnsUser.put("id", new t1.a_2.a_3("id", "INTEGER", true, 1, null, 1));
        _columnsUser.put("email", new t1.a_2.a_3("email", "TEXT", true, 0, null, 1));
        _columnsUser.put("name", new t1.a_2.a_3("name", "TEXT", true, 0, null, 1));
        _columnsUser.put("isPremium", new t1.a_2.a_3("isPremium", "INTEGER", true, 0, null, 1));
        _columnsUser.put("isBookBodySearch", new t1.a_2.a_3("isBookBodySearch", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysUser = new HashSet(0);
        final HashSet<t1.a_2.d_2> _indicesUser = new HashSet<t1.a_2.d_2>(0);
        final t1.a_2 _infoUser = new t1.a_2("User", _columnsUser, _foreignKeysUser, _indicesUser);
        final t1.a_2 _existingUser = t1.a_2.a(_db, "User");
        if (!_infoUser.equals(_existingUser)) {
          return new s_2.b_2("User(jp.co.talvaza.activity.data.user.entity.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser, false);
        }
        final HashMap<String, t1.a_2.a_3> _columnsBook = new HashMap<String, t1.a_2.a_3>(15);
        _columnsBook.put("bookId", new t1.a_2.a_3("bookId", "INTEGER", false, 0, null, 1));
        _columnsBook.put("queueId", new t1.a_2.a_3("queueId", "INTEGER", false, 0, null, 1));
        _columnsBook.put("asin", new t1.a_2.a_3("asin", "TEXT", false, 0, null, 1));
        _columnsBook.put("userId", new t1.a_2.a_3("userId", "INTEGER", true, 0, null, 1));
        _columnsBook.put("apiFilename", new t1.a_2.a_3("apiFilename", "TEXT", true, 0, null, 1));
        _columnsBook.put("optimizeType", new t1.a_2.a_3("optimizeType", "TEXT", true, 0, null, 1));
        _columnsBook.put("ocrFlg", new t1.a_2.a_3("ocrFlg", "INTEGER", true, 0, null, 1));
        _columnsBook.put("coverFlg", new t1.a_2.a_3("coverFlg", "INTEGER", false, 0, null, 1));
        _columnsBook.put("id", new t1.a_2.a_3("id", "TEXT", true, 1, null, 1));
        _columnsBook.put("orderId", new t1.a_2.a_3("orderId", "INTEGER", true, 0, null, 1));
        _columnsBook.put("amazonImageUrl", new t1.a_2.a_3("amazonImageUrl", "TEXT", false, 0, null, 1));
        _columnsBook.put("thumbImageUrl", new t1.a_2.a_3("thumbImageUrl", "TEXT", false, 0, null, 1));
        _columnsBook.put("downloadUrl", new t1.a_2.a_3("downloadUrl", "TEXT", true, 0, null, 1));
        _columnsBook.put("lastReadAt", new t1.a_2.a_3("lastReadAt", "TEXT", false, 0, null, 1));
        _columnsBook.put("regDate", new t1.a_2.a_3("regDate", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysBook = new HashSet(0);
        final HashSet<t1.a_2.d_2> _indicesBook = new HashSet<t1.a_2.d_2>(0);
        final t1.a_2 _infoBook = new t1.a_2("Book", _columnsBook, _foreignKeysBook, _indicesBook);
        final t1.a_2 _existingBook = t1.a_2.a(_db, "Book");
        if (!_infoBook.equals(_existingBook)) {
          return new s_2.b_2("Book(jp.co.talvaza.activity.data.book.entity.Book).\n"
                  + " Expected:\n" + _infoBook + "\n"
                  + " Found:\n" + _existingBook, false);
        }
        final HashMap<String, t1.a_2.a_3> _columnsBookSetting = new HashMap<String, t1.a_2.a_3>(9);
        _columnsBookSetting.put("id", new t1.a_2.a_3("id", "TEXT", true, 1, null, 1));
        _columnsBookSetting.put("coverOrientation", new t1.a_2.a_3("coverOrientation", "TEXT", true, 0, null, 1));
        _columnsBookSetting.put("monochromeMode", new t1.a_2.a_3("monochromeMode", "TEXT", true, 0, null, 1));
        _columnsBookSetting.put("brightness", new t1.a_2.a_3("brightness", "INTEGER", true, 0, null, 1));
        _columnsBookSetting.put("autoBlankCut", new t1.a_2.a_3("autoBlankCut", "INTEGER", true, 0, null, 1));
        _columnsBookSetting.put("marginLRate", new t1.a_2.a_3("marginLRate", "REAL", true, 0, null, 1));
        _columnsBookSetting.put("marginRRate", new t1.a_2.a_3("marginRRate", "REAL", true, 0, null, 1));
        _columnsBookSetting.put("marginTRate", new t1.a_2.a_3("marginTRate", "REAL", true, 0, null, 1));
        _columnsBookSetting.put("marginBRate", new t1.a_2.a_3("marginBRate", "REAL", true, 0, null, 1));
        final HashSet _foreignKeysBookSetting = new HashSet(0);
        final HashSet<t1.a_2.d_2> _indicesBookSetting = new HashSet<t1.a_2.d_2>(0);
        final t1.a_2 _infoBookSetting = new t1.a_2("BookSetting", _columnsBookSetting, _foreignKeysBookSetting, _indicesBookSetting);
        final t1.a_2 _existingBookSetting = t1.a_2.a(_db, "BookSetting");
        if (!_infoBookSetting.equals(_existingBookSetting)) {
          return new s_2.b_2("BookSetting(jp.co.talvaza.activity.data.book.entity.BookSetting).\n"
                  + " Expected:\n" + _infoBookSetting + "\n"
                  + " Found:\n" + _existingBookSetting, false);
        }
        final HashMap<String, t1.a_2.a_3> _columnsBookMemo = new HashMap<String, t1.a_2.a_3>(3);
        _columnsBookMemo.put("id", new t1.a_2.a_3("id", "TEXT", true, 1, null, 1));
        _columnsBookMemo.put("content", new t1.a_2.a_3("content", "TEXT", true, 0, null, 1));
        _columnsBookMemo.put("updatedAt", new t1.a_2.a_3("updatedAt", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysBookMemo = new HashSet(0);
        final HashSet<t1.a_2.d_2> _indicesBookMemo = new HashSet<t1.a_2.d_2>(0);
        final t1.a_2 _infoBookMemo = new t1.a_2("BookMemo", _columnsBookMemo, _foreignKeysBookMemo, _indicesBookMemo);
        final t1.a_2 _existingBookMemo = t1.a_2.a(_db, "BookMemo");
        if (!_infoBookMemo.equals(_existingBookMemo)) {
          return new s_2.b_2("BookMemo(jp.co.talvaza.activity.data.book.entity.BookMemo).\n"
                  + " Expected:\n" + _infoBookMemo + "\n"
                  + " Found:\n" + _existingBookMemo, false);
        }
        final HashMap<String, t1.a_2.a_3> _columnsBookBookmark = new HashMap<String, t1.a_2.a_3>(2);
        _columnsBookBookmark.put("bookId", new t1.a_2.a_3("bookId", "TEXT", true, 1, null, 1));
        _columnsBookBookmark.put("page", new t1.a_2.a_3("page", "INTEGER", true, 2, null, 1));
        final HashSet _foreignKeysBookBookmark = new HashSet(0);
        final HashSet<t1.a_2.d_2> _indicesBookBookmark = new HashSet<t1.a_2.d_2>(0);
        final t1.a_2 _infoBookBookmark = new t1.a_2("BookBookmark", _columnsBookBookmark, _foreignKeysBookBookmark, _indicesBookBookmark);
        final t1.a_2 _existingBookBookmark = t1.a_2.a(_db, "BookBookmark");
        if (!_infoBookBookmark.equals(_existingBookBookmark)) {
          return new s_2.b_2("BookBookmark(jp.co.talvaza.activity.data.book.entity.BookBookmark).\n"
                  + " Expected:\n" + _infoBookBookmark + "\n"
                  + " Found:\n" + _existingBookBookmark, false);
        }
        final HashMap<String, t1.a_2.a_3> _columnsBookShelf = new HashMap<String, t1.a_2.a_3>(9);
        _columnsBookShelf.put("id", new t1.a_2.a_3("id", "INTEGER", true, 1, null, 1));
        _columnsBookShelf.put("userId", new t1.a_2.a_3("userId", "INTEGER", true, 0, null, 1));
        _columnsBookShelf.put("name", new t1.a_2.a_3("name", "TEXT", true, 0, null, 1));
        _columnsBookShelf.put("sortKey", new t1.a_2.a_3("sortKey", "INTEGER", false, 0, null, 1));
        _columnsBookShelf.put("theme", new t1.a_2.a_3("theme", "TEXT", true, 0, null, 1));
        _columnsBookShelf.put("lastUserOperatedAt", new t1.a_2.a_3("lastUserOperatedAt", "TEXT", true, 0, null, 1));
        _columnsBookShelf.put("createdAt", new t1.a_2.a_3("createdAt", "TEXT", true, 0, null, 1));
        _columnsBookShelf.put("updatedAt", new t1.a_2.a_3("updatedAt", "TEXT", true, 0, null, 1));
        _columnsBookShelf.put("booksCount", new t1.a_2.a_3("booksCount", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysBookShelf = new HashSet(0);
        final HashSet<t1.a_2.d_2> _indicesBookShelf = new HashSet<t1.a_2.d_2>(0);
        final t1.a_2 _infoBookShelf = new t1.a_2("BookShelf", _columnsBookShelf, _foreignKeysBookShelf, _indicesBookShelf);
        final t1.a_2 _existingBookShelf = t1.a_2.a(_db, "BookShelf");
        if (!_infoBookShelf.equals(_existingBookShelf)) {
          return new s_2.b_2("BookShelf(jp.co.talvaza.activity.data.book_shelf.entity.BookShelf).\n"
                  + " Expected:\n" + _infoBookShelf + "\n"
                  + " Found:\n" + _existingBookShelf, false);
        }
        final HashMap<String, t1.a_2.a_3> _columnsBookShelfBookRef = new HashMap<String, t1.a_2.a_3>(3);
        _columnsBookShelfBookRef.put("bookShelfId", new t1.a_2.a_3("bookShelfId", "INTEGER", true, 1, null, 1));
        _columnsBookShelfBookRef.put("bookId", new t1.a_2.a_3("bookId", "INTEGER", true, 2, null, 1));
        _columnsBookShelfBookRef.put("position", new t1.a_2.a_3("position", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysBookShelfBookRef = new HashSet(0);
        final HashSet<t1.a_2.d_2> _indicesBookShelfBookRef = new HashSet<t1.a_2.d_2>(1);
        // This index entry must match the name, uniqueness, column and order of the CREATE INDEX
        // statement above, or the check fails for this table.
        _indicesBookShelfBookRef.add(new t1.a_2.d_2("index_BookShelfBookRef_bookId", false, Arrays.asList("bookId"), Arrays.asList("ASC")));
        final t1.a_2 _infoBookShelfBookRef = new t1.a_2("BookShelfBookRef", _columnsBookShelfBookRef, _foreignKeysBookShelfBookRef, _indicesBookShelfBookRef);
        final t1.a_2 _existingBookShelfBookRef = t1.a_2.a(_db, "BookShelfBookRef");
        if (!_infoBookShelfBookRef.equals(_existingBookShelfBookRef)) {
          return new s_2.b_2("BookShelfBookRef(jp.co.talvaza.activity.data.book_shelf.entity.BookShelfBookRef).\n"
                  + " Expected:\n" + _infoBookShelfBookRef + "\n"
                  + " Found:\n" + _existingBookShelfBookRef, false);
        }
        final HashMap<String, t1.a_2.a_3> _columnsDownload = new HashMap<String, t1.a_2.a_3>(6);
        _columnsDownload.put("id", new t1.a_2.a_3("id", "TEXT", true, 1, null, 1));
        _columnsDownload.put("downloadedFilePath", new t1.a_2.a_3("downloadedFilePath", "TEXT", false, 0, null, 1));
        _columnsDownload.put("downloadState", new t1.a_2.a_3("downloadState", "TEXT", false, 0, null, 1));
        _columnsDownload.put("downloadedAt", new t1.a_2.a_3("downloadedAt", "TEXT", false, 0, null, 1));
        _columnsDownload.put("lastPage", new t1.a_2.a_3("lastPage", "INTEGER", true, 0, null, 1));
        _columnsDownload.put("totalPage", new t1.a_2.a_3("totalPage", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysDownload = new HashSet(0);
        final HashSet<t1.a_2.d_2> _indicesDownload = new HashSet<t1.a_2.d_2>(0);
        final t1.a_2 _infoDownload = new t1.a_2("Download", _columnsDownload, _foreignKeysDownload, _indicesDownload);
        final t1.a_2 _existingDownload = t1.a_2.a(_db, "Download");
        if (!_infoDownload.equals(_existingDownload)) {
          return new s_2.b_2("Download(jp.co.talvaza.activity.data.download.entity.Download).\n"
                  + " Expected:\n" + _infoDownload + "\n"
                  + " Found:\n" + _existingDownload, false);
        }
        final HashMap<String, t1.a_2.a_3> _columnsBookDownloadRef = new HashMap<String, t1.a_2.a_3>(2);
        _columnsBookDownloadRef.put("bookId", new t1.a_2.a_3("bookId", "TEXT", true, 1, null, 1));
        _columnsBookDownloadRef.put("downloadId", new t1.a_2.a_3("downloadId", "TEXT", true, 2, null, 1));
        final HashSet _foreignKeysBookDownloadRef = new HashSet(0);
        final HashSet<t1.a_2.d_2> _indicesBookDownloadRef = new HashSet<t1.a_2.d_2>(1);
        // Must agree with index_BookDownloadRef_downloadId as created above, including ascending
        // order and non-unique.
        _indicesBookDownloadRef.add(new t1.a_2.d_2("index_BookDownloadRef_downloadId", false, Arrays.asList("downloadId"), Arrays.asList("ASC")));
        final t1.a_2 _infoBookDownloadRef = new t1.a_2("BookDownloadRef", _columnsBookDownloadRef, _foreignKeysBookDownloadRef, _indicesBookDownloadRef);
        final t1.a_2 _existingBookDownloadRef = t1.a_2.a(_db, "BookDownloadRef");
        if (!_infoBookDownloadRef.equals(_existingBookDownloadRef)) {
          return new s_2.b_2("BookDownloadRef(jp.co.talvaza.activity.data.book.entity.BookDownloadRef).\n"
                  + " Expected:\n" + _infoBookDownloadRef + "\n"
                  + " Found:\n" + _existingBookDownloadRef, false);
        }
        final HashMap<String, t1.a_2.a_3> _columnsSearchHistories = new HashMap<String, t1.a_2.a_3>(2);
        // Nullable here because the CREATE statement omits NOT NULL on this AUTOINCREMENT key;
        // marking it true would make the existing table fail the comparison.
        _columnsSearchHistories.put("id", new t1.a_2.a_3("id", "INTEGER", false, 1, null, 1));
        _columnsSearchHistories.put("word", new t1.a_2.a_3("word", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysSearchHistories = new HashSet(0);
        final HashSet<t1.a_2.d_2> _indicesSearchHistories = new HashSet<t1.a_2.d_2>(0);
        final t1.a_2 _infoSearchHistories = new t1.a_2("search_histories", _columnsSearchHistories, _foreignKeysSearchHistories, _indicesSearchHistories);
        final t1.a_2 _existingSearchHistories = t1.a_2.a(_db, "search_histories");
        if (!_infoSearchHistories.equals(_existingSearchHistories)) {
          return new s_2.b_2("search_histories(jp.co.talvaza.activity.data.search.entity.SearchHistoryEntity).\n"
                  + " Expected:\n" + _infoSearchHistories + "\n"
                  + " Found:\n" + _existingSearchHistories, false);
        }
        final HashMap<String, t1.a_2.a_3> _columnsBookCover = new HashMap<String, t1.a_2.a_3>(4);
        _columnsBookCover.put("bookId", new t1.a_2.a_3("bookId", "TEXT", true, 1, null, 1));
        _columnsBookCover.put("type", new t1.a_2.a_3("type", "TEXT", true, 0, null, 1));
        _columnsBookCover.put("page", new t1.a_2.a_3("page", "INTEGER", false, 0, null, 1));
        _columnsBookCover.put("galleryPath", new t1.a_2.a_3("galleryPath", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysBookCover = new HashSet(0);
        final HashSet<t1.a_2.d_2> _indicesBookCover = new HashSet<t1.a_2.d_2>(0);
        final t1.a_2 _infoBookCover = new t1.a_2("BookCover", _columnsBookCover, _foreignKeysBookCover, _indicesBookCover);
        final t1.a_2 _existingBookCover = t1.a_2.a(_db, "BookCover");
        if (!_infoBookCover.equals(_existingBookCover)) {
          return new s_2.b_2("BookCover(jp.co.talvaza.activity.data.book.entity.BookCover).\n"
                  + " Expected:\n" + _infoBookCover + "\n"
                  + " Found:\n" + _existingBookCover, false);
        }
        final HashMap<String, t1.a_2.a_3> _columnsJumpPosition = new HashMap<String, t1.a_2.a_3>(3);
        _columnsJumpPosition.put("bookId", new t1.a_2.a_3("bookId", "TEXT", true, 1, null, 1));
        _columnsJumpPosition.put("page", new t1.a_2.a_3("page", "INTEGER", true, 2, null, 1));
        _columnsJumpPosition.put("jumpedAt", new t1.a_2.a_3("jumpedAt", "TEXT", true, 3, null, 1));
        final HashSet _foreignKeysJumpPosition = new HashSet(0);
        final HashSet<t1.a_2.d_2> _indicesJumpPosition = new HashSet<t1.a_2.d_2>(0);
        final t1.a_2 _infoJumpPosition = new t1.a_2("JumpPosition", _columnsJumpPosition, _foreignKeysJumpPosition, _indicesJumpPosition);
        final t1.a_2 _existingJumpPosition = t1.a_2.a(_db, "JumpPosition");
        if (!_infoJumpPosition.equals(_existingJumpPosition)) {
          return new s_2.b_2("JumpPosition(jp.co.talvaza.activity.data.book.entity.JumpPosition).\n"
                  + " Expected:\n" + _infoJumpPosition + "\n"
                  + " Found:\n" + _existingJumpPosition, false);
        }
        // Reached only when every table matched; any difference returns earlier with false.
        return new s_2.b_2(null, true);
      }
    }, "d7e323bc17f2eca762252d368f984de5", "c31a7d4a8d325b2649d66a25ffe950f8");
    // Fails through j_2.f when the context in the configuration is null, before any helper is
    // built.
    final Context _context = configuration.a;
    j_2.f(_context, "context");
    // The final false is passed unchanged with the context, the name from configuration.b and the
    // open helper.
    final w1.c_2.b_2 _sqliteConfig = new w1.c_2.b_2(_context, configuration.b, openHelper, false);
    final w1.c_2 _helper = configuration.c.a(_sqliteConfig);
    return _helper;
  }

  // Lists every table name so changes can be tracked across all of them; there are no shadow
  // tables or views, so both maps stay empty.
  @Override
  public l_2 d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new l_2(this, _shadowTablesMap, _viewTables, "User","Book","BookSetting","BookMemo","BookBookmark","BookShelf","BookShelfBookRef","Download","BookDownloadRef","search_histories","BookCover","JumpPosition");
  }

  // The map argument is ignored; one migration from version 1 to 2 is always returned.
  @Override
  public List<s1.a_2> f(LinkedHashMap autoMigrationSpecs) {
    // NoOpMigration covers the step from 1 to 2 with no schema change.
    return Arrays.asList(new NoOpMigration(1, 2));
  }

  // No specs are required, so an empty set is returned.
  @Override
  public Set<Class<Object>> h() {
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  // Every DAO type is registered with an empty converter list; a DAO left out of this map gets no
  // entry at all.
  @Override
  public Map<Class<?>, List<Class<?>>> i() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserRepository.class, Collections.emptyList());
    _typeConvertersMap.put(BookDao.class, Collections.emptyList());
    _typeConvertersMap.put(BookSettingDao.class, Collections.emptyList());
    _typeConvertersMap.put(BookMemoDao.class, Collections.emptyList());
    _typeConvertersMap.put(BookmarkDao.class, Collections.emptyList());
    _typeConvertersMap.put(BookShelfDao.class, Collections.emptyList());
    _typeConvertersMap.put(BookShelfBookRefDao.class, Collections.emptyList());
    _typeConvertersMap.put(SearchHistoryDao.class, Collections.emptyList());
    _typeConvertersMap.put(DownloadDao.class, Collections.emptyList());
    _typeConvertersMap.put(BookDownloadDao.class, Collections.emptyList());
    _typeConvertersMap.put(CoverDao.class, Collections.emptyList());
    _typeConvertersMap.put(JumpPositionDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  // Each accessor creates its DAO lazily under the lock on this object; the volatile field lets
  // the unlocked first check see a fully built instance, and the second check inside the lock
  // keeps two threads from creating two instances.
  @Override
  public SearchHistoryDao searchHistoryDao() {
    if (searchHistoryDaoImpl != null) {
      return searchHistoryDaoImpl;
    } else {
      synchronized(this) {
        if(searchHistoryDaoImpl == null) {
          searchHistoryDaoImpl = new SearchHistoryDaoImpl(this);
        }
        return searchHistoryDaoImpl;
      }
    }
  }

  @Override
  public UserRepository userRepository() {
    if (userDaoImpl != null) {
      return userDaoImpl;
    } else {
      synchronized(this) {
        if(userDaoImpl == null) {
          userDaoImpl = new UserDaoImpl(this);
        }
        return userDaoImpl;
      }
    }
  }

  @Override
  public BookmarkDao bookmarkDao() {
    if (bookmarkDaoImpl != null) {
      return bookmarkDaoImpl;
    } else {
      synchronized(this) {
        if(bookmarkDaoImpl == null) {
          bookmarkDaoImpl = new BookmarkDaoImpl(this);
        }
        return bookmarkDaoImpl;
      }
    }
  }

  @Override
  public CoverDao coverDao() {
    if (coverDaoImpl != null) {
      return coverDaoImpl;
    } else {
      synchronized(this) {
        if(coverDaoImpl == null) {
          coverDaoImpl = new CoverDaoImpl(this);
        }
        return coverDaoImpl;
      }
    }
  }

  @Override
  public BookDao bookDao() {
    if (bookDaoImpl != null) {
      return bookDaoImpl;
    } else {
      synchronized(this) {
        if(bookDaoImpl == null) {
          bookDaoImpl = new BookDaoImpl(this);
        }
        return bookDaoImpl;
      }
    }
  }

  // This getter fills bookDaoImpl2, not bookDaoImpl, so BookDownloadDao and BookDao are backed by
  // different instances.
  @Override
  public BookDownloadDao bookDownloadDao() {
    if (bookDaoImpl2 != null) {
      return bookDaoImpl2;
    } else {
      synchronized(this) {
        if(bookDaoImpl2 == null) {
          bookDaoImpl2 = new BookDaoImpl2(this);
        }
        return bookDaoImpl2;
      }
    }
  }

  @Override
  public BookMemoDao bookMemoDao() {
    if (bookMemoDaoImpl != null) {
      return bookMemoDaoImpl;
    } else {
      synchronized(this) {
        if(bookMemoDaoImpl == null) {
          bookMemoDaoImpl = new BookMemoDaoImpl(this);
        }
        return bookMemoDaoImpl;
      }
    }
  }

  @Override
  public BookSettingDao bookSettingDao() {
    if (bookSettingDaoImpl != null) {
      return bookSettingDaoImpl;
    } else {
      synchronized(this) {
        if(bookSettingDaoImpl == null) {
          bookSettingDaoImpl = new BookSettingDaoImpl(this);
        }
        return bookSettingDaoImpl;
      }
    }
  }

  // BookShelfBookRefDao is served by bookShelfDaoImpl, while bookShelfDao below uses
  // bookShelfDaoImpl2; swapping the fields would hand out the wrong type.
  @Override
  public BookShelfBookRefDao bookShelfBookRefDao() {
    if (bookShelfDaoImpl != null) {
      return bookShelfDaoImpl;
    } else {
      synchronized(this) {
        if(bookShelfDaoImpl == null) {
          bookShelfDaoImpl = new BookShelfDaoImpl(this);
        }
        return bookShelfDaoImpl;
      }
    }
  }

  @Override
  public BookShelfDao bookShelfDao() {
    if (bookShelfDaoImpl2 != null) {
      return bookShelfDaoImpl2;
    } else {
      synchronized(this) {
        if(bookShelfDaoImpl2 == null) {
          bookShelfDaoImpl2 = new BookShelfDaoImpl2(this);
        }
        return bookShelfDaoImpl2;
      }
    }
  }

  @Override
  public DownloadDao downloadDao() {
    if (downloadDaoImpl != null) {
      return downloadDaoImpl;
    } else {
      synchronized(this) {
        if(downloadDaoImpl == null) {
          downloadDaoImpl = new DownloadDao_Impl(this);
        }
        return downloadDaoImpl;
      }
    }
  }

  @Override
  public JumpPositionDao jumpPositionDao() {
    if (jumpPositionDaoImpl != null) {
      return jumpPositionDaoImpl;
    } else {
      synchronized(this) {
        if(jumpPositionDaoImpl == null) {
          jumpPositionDaoImpl = new JumpPositionDaoImpl(this);
        }
        return jumpPositionDaoImpl;
      }
    }
  }
}
