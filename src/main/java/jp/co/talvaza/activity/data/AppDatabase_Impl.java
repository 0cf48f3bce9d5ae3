/*
 * Defines the concrete Room database for the app's book, bookshelf, download, search-history and
 * user data. createOpenHelper wires a RoomOpenHelper delegate that creates, drops, opens and
 * validates twelve tables at schema version 2, and hands that delegate to the configured SQLite
 * open-helper factory. clearAllTables empties those same tables, and createInvalidationTracker
 * registers them so Room can report writes to observers. Each DAO accessor lazily builds one
 * implementation bound to this database and caches it in a volatile field, so all callers share a
 * single instance per DAO type.
 */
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

import kotlin.jvm.internal.Intrinsics;

import app.data.download.DownloadDao;
import app.data.download.DownloadDao_Impl;

import app.data.migration.NoOpMigration;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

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

/**
 * The raw List and HashSet types used below would raise unchecked warnings, which this annotation
 * silences.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each cached DAO field is volatile so that the unlocked null check in its accessor sees a fully
  // constructed instance published by another thread. The field stays null until the accessor's
  // first call, and this class does not reassign it after that.
  public volatile UserDaoImpl userDaoImpl;

  public volatile BookDaoImpl bookDaoImpl;

  public volatile BookSettingDaoImpl bookSettingDaoImpl;

  public volatile BookMemoDaoImpl bookMemoDaoImpl;

  public volatile BookmarkDaoImpl bookmarkDaoImpl;

  // Backs bookShelfDao(); the similarly named bookShelfDaoImpl below backs bookShelfBookRefDao()
  // instead.
  public volatile BookShelfDaoImpl2 bookShelfDaoImpl2;

  public volatile BookShelfDaoImpl bookShelfDaoImpl;

  public volatile SearchHistoryDaoImpl searchHistoryDaoImpl;

  public volatile DownloadDao_Impl downloadDaoImpl;

  // Returned by bookDownloadDao() as the BookDownloadDao implementation, not by bookDao().
  public volatile BookDaoImpl2 bookDaoImpl2;

  public volatile CoverDaoImpl coverDaoImpl;

  public volatile JumpPositionDaoImpl jumpPositionDaoImpl;

  // Builds the SQLite helper that Room opens the database through. A RoomOpenHelper wraps the
  // schema delegate below together with two hash strings, and the configured factory turns that
  // into the concrete helper. The first hash is the same value that createAllTables stores in
  // room_master_table, and Room compares the stored value against it on open to detect a schema
  // that does not match this code.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 2 is the schema version Room compares against the database's stored user version to
    // decide whether to create, migrate or simply open the file.
    final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs on a database that has no tables yet. Every statement uses IF NOT EXISTS, so
        // running it against tables that already exist leaves them and their rows untouched.
        // Column types, nullability and key order here must match what onValidateSchema expects,
        // or the next open fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`id` INTEGER NOT NULL, `email` TEXT NOT NULL, `name` TEXT NOT NULL, `isPremium` INTEGER NOT NULL, `isBookBodySearch` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Book is keyed by the TEXT column id. bookId and queueId are plain nullable integers with
        // no unique constraint, so two rows may share a bookId value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Book` (`bookId` INTEGER, `queueId` INTEGER, `asin` TEXT, `userId` INTEGER NOT NULL, `apiFilename` TEXT NOT NULL, `optimizeType` TEXT NOT NULL, `ocrFlg` INTEGER NOT NULL, `coverFlg` INTEGER, `id` TEXT NOT NULL, `orderId` INTEGER NOT NULL, `amazonImageUrl` TEXT, `thumbImageUrl` TEXT, `downloadUrl` TEXT NOT NULL, `lastReadAt` TEXT, `regDate` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BookSetting` (`id` TEXT NOT NULL, `coverOrientation` TEXT NOT NULL, `monochromeMode` TEXT NOT NULL, `brightness` INTEGER NOT NULL, `autoBlankCut` INTEGER NOT NULL, `marginLRate` REAL NOT NULL, `marginRRate` REAL NOT NULL, `marginTRate` REAL NOT NULL, `marginBRate` REAL NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BookMemo` (`id` TEXT NOT NULL, `content` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The composite key allows one bookmark per book and page: inserting ('b1', 5) twice
        // conflicts, while ('b1', 5) and ('b1', 6) coexist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BookBookmark` (`bookId` TEXT NOT NULL, `page` INTEGER NOT NULL, PRIMARY KEY(`bookId`, `page`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BookShelf` (`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sortKey` INTEGER, `theme` TEXT NOT NULL, `lastUserOperatedAt` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `booksCount` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Each row links a shelf to a book with a position. The key (bookShelfId, bookId) lets a
        // book appear once per shelf but on many shelves.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BookShelfBookRef` (`bookShelfId` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`bookShelfId`, `bookId`))");
        // The primary-key index leads with bookShelfId, so it cannot serve a lookup by bookId
        // alone. This secondary index covers that case, such as finding every shelf that holds a
        // given book.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_BookShelfBookRef_bookId` ON `BookShelfBookRef` (`bookId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Download` (`id` TEXT NOT NULL, `downloadedFilePath` TEXT, `downloadState` TEXT, `downloadedAt` TEXT, `lastPage` INTEGER NOT NULL, `totalPage` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // bookId here is TEXT, the type of Book.id, whereas BookShelfBookRef.bookId is INTEGER
        // like Book.bookId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BookDownloadRef` (`bookId` TEXT NOT NULL, `downloadId` TEXT NOT NULL, PRIMARY KEY(`bookId`, `downloadId`))");
        // The key starts with bookId, so lookups going from a download back to its books rely on
        // this separate index on downloadId.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_BookDownloadRef_downloadId` ON `BookDownloadRef` (`downloadId`)");
        // AUTOINCREMENT makes SQLite hand out ids that are never reused, even after the highest
        // row is deleted. The id may be omitted on insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_histories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `word` TEXT NOT NULL)");
        // Keyed by bookId alone, so each book has at most one cover row; page and galleryPath may
        // be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BookCover` (`bookId` TEXT NOT NULL, `type` TEXT NOT NULL, `page` INTEGER, `galleryPath` TEXT, PRIMARY KEY(`bookId`))");
        // All three columns form the key, so the same book and page can be recorded repeatedly as
        // long as jumpedAt differs. Only an exact repeat of all three values conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `JumpPosition` (`bookId` TEXT NOT NULL, `page` INTEGER NOT NULL, `jumpedAt` TEXT NOT NULL, PRIMARY KEY(`bookId`, `page`, `jumpedAt`))");
        // room_master_table sits outside the entity tables: neither dropAllTables nor
        // clearAllTables touches it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row for the fixed id, so rerunning creation overwrites
        // the stored hash instead of adding a second row. This string must stay equal to the first
        // hash passed to RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd7e323bc17f2eca762252d368f984de5')");
      }

      // Drops the twelve entity tables in the same order they are created; with no foreign keys
      // declared, that order does not affect success. Room pairs this with createAllTables when it
      // rebuilds a database destructively.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `User`");
        _db.execSQL("DROP TABLE IF EXISTS `Book`");
        _db.execSQL("DROP TABLE IF EXISTS `BookSetting`");
        _db.execSQL("DROP TABLE IF EXISTS `BookMemo`");
        _db.execSQL("DROP TABLE IF EXISTS `BookBookmark`");
        _db.execSQL("DROP TABLE IF EXISTS `BookShelf`");
        _db.execSQL("DROP TABLE IF EXISTS `BookShelfBookRef`");
        _db.execSQL("DROP TABLE IF EXISTS `Download`");
        _db.execSQL("DROP TABLE IF EXISTS `BookDownloadRef`");
        _db.execSQL("DROP TABLE IF EXISTS `search_histories`");
        _db.execSQL("DROP TABLE IF EXISTS `BookCover`");
        _db.execSQL("DROP TABLE IF EXISTS `JumpPosition`");
        final List _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            // the callback hook does nothing here; each entry is only null-checked
            AppDatabase_Impl.this.mCallbacks.get(_i).getClass();
          }
        }
      }

      // Called once, after createAllTables has built a fresh database; it does not run on later
      // opens.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        final List _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            // the callback hook does nothing here; each entry is only null-checked
            AppDatabase_Impl.this.mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Records the open connection on the database object before anything else runs, so code
        // reached from the steps below already finds it set.
        AppDatabase_Impl.this.mDatabase = _db;
        // Sets up change tracking on this connection for the tables listed in
        // createInvalidationTracker.
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        final List _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            // Unlike in onCreate and dropAllTables, each registered callback's onOpen is really
            // invoked here. This happens on every open, after tracking is set up.
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Before any migration runs, Room's utility removes the content-sync triggers it keeps for
        // full-text-search tables, so that migration statements run without them.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Checks each table in turn. It builds the expected TableInfo from hard-coded columns and
        // indices and compares it with TableInfo.read of the live database. The first table that
        // differs ends the check with a failed result whose message prints both descriptions, and
        // later tables are not examined. For example, if the live Book table lacked regDate, the
        // read info would hold 14 columns against the expected 15, equals would fail, and the
        // result would name Book.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(5);
        // The Column arguments are the name, the declared type, the NOT NULL flag, and the
        // position in the primary key (0 for non-key columns, 1 and up for key order). The last
        // two are a null default value and a source marker.
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
        _columnsUser.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsUser.put("isPremium", new TableInfo.Column("isPremium", "INTEGER", true, 0, null, 1));
        _columnsUser.put("isBookBodySearch", new TableInfo.Column("isBookBodySearch", "INTEGER", true, 0, null, 1));
        // Empty sets mean the live User table must also have no foreign keys or indices to match.
        final HashSet _foreignKeysUser = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "User");
        if (!_infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "User(jp.co.talvaza.activity.data.user.entity.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, TableInfo.Column> _columnsBook = new HashMap<String, TableInfo.Column>(15);
        // bookId is nullable and not part of the key (position 0), matching the CREATE statement;
        // id below carries key position 1.
        _columnsBook.put("bookId", new TableInfo.Column("bookId", "INTEGER", false, 0, null, 1));
        _columnsBook.put("queueId", new TableInfo.Column("queueId", "INTEGER", false, 0, null, 1));
        _columnsBook.put("asin", new TableInfo.Column("asin", "TEXT", false, 0, null, 1));
        _columnsBook.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, 1));
        _columnsBook.put("apiFilename", new TableInfo.Column("apiFilename", "TEXT", true, 0, null, 1));
        _columnsBook.put("optimizeType", new TableInfo.Column("optimizeType", "TEXT", true, 0, null, 1));
        _columnsBook.put("ocrFlg", new TableInfo.Column("ocrFlg", "INTEGER", true, 0, null, 1));
        _columnsBook.put("coverFlg", new TableInfo.Column("coverFlg", "INTEGER", false, 0, null, 1));
        _columnsBook.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsBook.put("orderId", new TableInfo.Column("orderId", "INTEGER", true, 0, null, 1));
        _columnsBook.put("amazonImageUrl", new TableInfo.Column("amazonImageUrl", "TEXT", false, 0, null, 1));
        _columnsBook.put("thumbImageUrl", new TableInfo.Column("thumbImageUrl", "TEXT", false, 0, null, 1));
        _columnsBook.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", true, 0, null, 1));
        _columnsBook.put("lastReadAt", new TableInfo.Column("lastReadAt", "TEXT", false, 0, null, 1));
        _columnsBook.put("regDate", new TableInfo.Column("regDate", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysBook = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesBook = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBook = new TableInfo("Book", _columnsBook, _foreignKeysBook, _indicesBook);
        final TableInfo _existingBook = TableInfo.read(_db, "Book");
        if (!_infoBook.equals(_existingBook)) {
          return new RoomOpenHelper.ValidationResult(false, "Book(jp.co.talvaza.activity.data.book.entity.Book).\n"
                  + " Expected:\n" + _infoBook + "\n"
                  + " Found:\n" + _existingBook);
        }
        final HashMap<String, TableInfo.Column> _columnsBookSetting = new HashMap<String, TableInfo.Column>(9);
        _columnsBookSetting.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsBookSetting.put("coverOrientation", new TableInfo.Column("coverOrientation", "TEXT", true, 0, null, 1));
        _columnsBookSetting.put("monochromeMode", new TableInfo.Column("monochromeMode", "TEXT", true, 0, null, 1));
        _columnsBookSetting.put("brightness", new TableInfo.Column("brightness", "INTEGER", true, 0, null, 1));
        _columnsBookSetting.put("autoBlankCut", new TableInfo.Column("autoBlankCut", "INTEGER", true, 0, null, 1));
        _columnsBookSetting.put("marginLRate", new TableInfo.Column("marginLRate", "REAL", true, 0, null, 1));
        _columnsBookSetting.put("marginRRate", new TableInfo.Column("marginRRate", "REAL", true, 0, null, 1));
        _columnsBookSetting.put("marginTRate", new TableInfo.Column("marginTRate", "REAL", true, 0, null, 1));
        _columnsBookSetting.put("marginBRate", new TableInfo.Column("marginBRate", "REAL", true, 0, null, 1));
        final HashSet _foreignKeysBookSetting = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesBookSetting = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookSetting = new TableInfo("BookSetting", _columnsBookSetting, _foreignKeysBookSetting, _indicesBookSetting);
        final TableInfo _existingBookSetting = TableInfo.read(_db, "BookSetting");
        if (!_infoBookSetting.equals(_existingBookSetting)) {
          return new RoomOpenHelper.ValidationResult(false, "BookSetting(jp.co.talvaza.activity.data.book.entity.BookSetting).\n"
                  + " Expected:\n" + _infoBookSetting + "\n"
                  + " Found:\n" + _existingBookSetting);
        }
        final HashMap<String, TableInfo.Column> _columnsBookMemo = new HashMap<String, TableInfo.Column>(3);
        _columnsBookMemo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsBookMemo.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        _columnsBookMemo.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysBookMemo = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesBookMemo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookMemo = new TableInfo("BookMemo", _columnsBookMemo, _foreignKeysBookMemo, _indicesBookMemo);
        final TableInfo _existingBookMemo = TableInfo.read(_db, "BookMemo");
        if (!_infoBookMemo.equals(_existingBookMemo)) {
          return new RoomOpenHelper.ValidationResult(false, "BookMemo(jp.co.talvaza.activity.data.book.entity.BookMemo).\n"
                  + " Expected:\n" + _infoBookMemo + "\n"
                  + " Found:\n" + _existingBookMemo);
        }
        final HashMap<String, TableInfo.Column> _columnsBookBookmark = new HashMap<String, TableInfo.Column>(2);
        _columnsBookBookmark.put("bookId", new TableInfo.Column("bookId", "TEXT", true, 1, null, 1));
        // Position 2 puts page second in the composite key, after bookId at position 1. Swapping
        // the two positions would no longer match a table built by createAllTables.
        _columnsBookBookmark.put("page", new TableInfo.Column("page", "INTEGER", true, 2, null, 1));
        final HashSet _foreignKeysBookBookmark = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesBookBookmark = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookBookmark = new TableInfo("BookBookmark", _columnsBookBookmark, _foreignKeysBookBookmark, _indicesBookBookmark);
        final TableInfo _existingBookBookmark = TableInfo.read(_db, "BookBookmark");
        if (!_infoBookBookmark.equals(_existingBookBookmark)) {
          return new RoomOpenHelper.ValidationResult(false, "BookBookmark(jp.co.talvaza.activity.data.book.entity.BookBookmark).\n"
                  + " Expected:\n" + _infoBookBookmark + "\n"
                  + " Found:\n" + _existingBookBookmark);
        }
        final HashMap<String, TableInfo.Column> _columnsBookShelf = new HashMap<String, TableInfo.Column>(9);
        _columnsBookShelf.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBookShelf.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, 1));
        _columnsBookShelf.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsBookShelf.put("sortKey", new TableInfo.Column("sortKey", "INTEGER", false, 0, null, 1));
        _columnsBookShelf.put("theme", new TableInfo.Column("theme", "TEXT", true, 0, null, 1));
        _columnsBookShelf.put("lastUserOperatedAt", new TableInfo.Column("lastUserOperatedAt", "TEXT", true, 0, null, 1));
        _columnsBookShelf.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, 1));
        _columnsBookShelf.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0, null, 1));
        _columnsBookShelf.put("booksCount", new TableInfo.Column("booksCount", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysBookShelf = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesBookShelf = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookShelf = new TableInfo("BookShelf", _columnsBookShelf, _foreignKeysBookShelf, _indicesBookShelf);
        final TableInfo _existingBookShelf = TableInfo.read(_db, "BookShelf");
        if (!_infoBookShelf.equals(_existingBookShelf)) {
          return new RoomOpenHelper.ValidationResult(false, "BookShelf(jp.co.talvaza.activity.data.book_shelf.entity.BookShelf).\n"
                  + " Expected:\n" + _infoBookShelf + "\n"
                  + " Found:\n" + _existingBookShelf);
        }
        final HashMap<String, TableInfo.Column> _columnsBookShelfBookRef = new HashMap<String, TableInfo.Column>(3);
        _columnsBookShelfBookRef.put("bookShelfId", new TableInfo.Column("bookShelfId", "INTEGER", true, 1, null, 1));
        _columnsBookShelfBookRef.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 2, null, 1));
        _columnsBookShelfBookRef.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysBookShelfBookRef = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesBookShelfBookRef = new HashSet<TableInfo.Index>(1);
        // The expected index must match in name, uniqueness, column list and sort order. A live
        // index on bookId under another name, or one marked unique, would fail the check.
        _indicesBookShelfBookRef.add(new TableInfo.Index("index_BookShelfBookRef_bookId", false, Arrays.asList("bookId"), Arrays.asList("ASC")));
        final TableInfo _infoBookShelfBookRef = new TableInfo("BookShelfBookRef", _columnsBookShelfBookRef, _foreignKeysBookShelfBookRef, _indicesBookShelfBookRef);
        final TableInfo _existingBookShelfBookRef = TableInfo.read(_db, "BookShelfBookRef");
        if (!_infoBookShelfBookRef.equals(_existingBookShelfBookRef)) {
          return new RoomOpenHelper.ValidationResult(false, "BookShelfBookRef(jp.co.talvaza.activity.data.book_shelf.entity.BookShelfBookRef).\n"
                  + " Expected:\n" + _infoBookShelfBookRef + "\n"
                  + " Found:\n" + _existingBookShelfBookRef);
        }
        final HashMap<String, TableInfo.Column> _columnsDownload = new HashMap<String, TableInfo.Column>(6);
        _columnsDownload.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsDownload.put("downloadedFilePath", new TableInfo.Column("downloadedFilePath", "TEXT", false, 0, null, 1));
        _columnsDownload.put("downloadState", new TableInfo.Column("downloadState", "TEXT", false, 0, null, 1));
        _columnsDownload.put("downloadedAt", new TableInfo.Column("downloadedAt", "TEXT", false, 0, null, 1));
        _columnsDownload.put("lastPage", new TableInfo.Column("lastPage", "INTEGER", true, 0, null, 1));
        _columnsDownload.put("totalPage", new TableInfo.Column("totalPage", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysDownload = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesDownload = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownload = new TableInfo("Download", _columnsDownload, _foreignKeysDownload, _indicesDownload);
        final TableInfo _existingDownload = TableInfo.read(_db, "Download");
        if (!_infoDownload.equals(_existingDownload)) {
          return new RoomOpenHelper.ValidationResult(false, "Download(jp.co.talvaza.activity.data.download.entity.Download).\n"
                  + " Expected:\n" + _infoDownload + "\n"
                  + " Found:\n" + _existingDownload);
        }
        final HashMap<String, TableInfo.Column> _columnsBookDownloadRef = new HashMap<String, TableInfo.Column>(2);
        _columnsBookDownloadRef.put("bookId", new TableInfo.Column("bookId", "TEXT", true, 1, null, 1));
        _columnsBookDownloadRef.put("downloadId", new TableInfo.Column("downloadId", "TEXT", true, 2, null, 1));
        final HashSet _foreignKeysBookDownloadRef = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesBookDownloadRef = new HashSet<TableInfo.Index>(1);
        _indicesBookDownloadRef.add(new TableInfo.Index("index_BookDownloadRef_downloadId", false, Arrays.asList("downloadId"), Arrays.asList("ASC")));
        final TableInfo _infoBookDownloadRef = new TableInfo("BookDownloadRef", _columnsBookDownloadRef, _foreignKeysBookDownloadRef, _indicesBookDownloadRef);
        final TableInfo _existingBookDownloadRef = TableInfo.read(_db, "BookDownloadRef");
        if (!_infoBookDownloadRef.equals(_existingBookDownloadRef)) {
          return new RoomOpenHelper.ValidationResult(false, "BookDownloadRef(jp.co.talvaza.activity.data.book.entity.BookDownloadRef).\n"
                  + " Expected:\n" + _infoBookDownloadRef + "\n"
                  + " Found:\n" + _existingBookDownloadRef);
        }
        final HashMap<String, TableInfo.Column> _columnsSearchHistories = new HashMap<String, TableInfo.Column>(2);
        // id is not marked NOT NULL here because the CREATE statement declares it as a bare
        // INTEGER PRIMARY KEY without that constraint. Declaring it NOT NULL in this map would
        // break the comparison.
        _columnsSearchHistories.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsSearchHistories.put("word", new TableInfo.Column("word", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysSearchHistories = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesSearchHistories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchHistories = new TableInfo("search_histories", _columnsSearchHistories, _foreignKeysSearchHistories, _indicesSearchHistories);
        final TableInfo _existingSearchHistories = TableInfo.read(_db, "search_histories");
        if (!_infoSearchHistories.equals(_existingSearchHistories)) {
          return new RoomOpenHelper.ValidationResult(false, "search_histories(jp.co.talvaza.activity.data.search.entity.SearchHistoryEntity).\n"
                  + " Expected:\n" + _infoSearchHistories + "\n"
                  + " Found:\n" + _existingSearchHistories);
        }
        final HashMap<String, TableInfo.Column> _columnsBookCover = new HashMap<String, TableInfo.Column>(4);
        _columnsBookCover.put("bookId", new TableInfo.Column("bookId", "TEXT", true, 1, null, 1));
        _columnsBookCover.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsBookCover.put("page", new TableInfo.Column("page", "INTEGER", false, 0, null, 1));
        _columnsBookCover.put("galleryPath", new TableInfo.Column("galleryPath", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysBookCover = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesBookCover = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookCover = new TableInfo("BookCover", _columnsBookCover, _foreignKeysBookCover, _indicesBookCover);
        final TableInfo _existingBookCover = TableInfo.read(_db, "BookCover");
        if (!_infoBookCover.equals(_existingBookCover)) {
          return new RoomOpenHelper.ValidationResult(false, "BookCover(jp.co.talvaza.activity.data.book.entity.BookCover).\n"
                  + " Expected:\n" + _infoBookCover + "\n"
                  + " Found:\n" + _existingBookCover);
        }
        final HashMap<String, TableInfo.Column> _columnsJumpPosition = new HashMap<String, TableInfo.Column>(3);
        _columnsJumpPosition.put("bookId", new TableInfo.Column("bookId", "TEXT", true, 1, null, 1));
        _columnsJumpPosition.put("page", new TableInfo.Column("page", "INTEGER", true, 2, null, 1));
        // jumpedAt takes key position 3, so its text value distinguishes jumps that share a book
        // and page.
        _columnsJumpPosition.put("jumpedAt", new TableInfo.Column("jumpedAt", "TEXT", true, 3, null, 1));
        final HashSet _foreignKeysJumpPosition = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesJumpPosition = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJumpPosition = new TableInfo("JumpPosition", _columnsJumpPosition, _foreignKeysJumpPosition, _indicesJumpPosition);
        final TableInfo _existingJumpPosition = TableInfo.read(_db, "JumpPosition");
        if (!_infoJumpPosition.equals(_existingJumpPosition)) {
          return new RoomOpenHelper.ValidationResult(false, "JumpPosition(jp.co.talvaza.activity.data.book.entity.JumpPosition).\n"
                  + " Expected:\n" + _infoJumpPosition + "\n"
                  + " Found:\n" + _existingJumpPosition);
        }
        // Reached only when all twelve tables matched their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d7e323bc17f2eca762252d368f984de5", "c31a7d4a8d325b2649d66a25ffe950f8");
    // The configuration's context must not be null; the Kotlin check throws at once if it is,
    // before any helper is created.
    final Context _context = configuration.context;
    Intrinsics.checkNotNullParameter(_context, "context");
    // The configuration passes the database name, and the RoomOpenHelper as the callback that the
    // SQLite helper drives for create, upgrade and open events. The two trailing options are both
    // off.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, configuration.name, openHelper, false, false);
    // The factory chosen in the database configuration decides the concrete helper class; this
    // method only supplies its configuration.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Empties every table in one transaction, then checkpoints the write-ahead log.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread (unless the database allows main-thread queries),
    // because the deletes and the checkpoint below do disk work synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Begins the transaction through the database object rather than the raw connection, so
      // Room's own transaction handling covers all twelve deletes.
      super.beginTransaction();
      // DELETE rather than DROP keeps the tables, the indexes and room_master_table in place, so
      // the schema still validates on the next open.
      _db.execSQL("DELETE FROM `User`");
      _db.execSQL("DELETE FROM `Book`");
      _db.execSQL("DELETE FROM `BookSetting`");
      _db.execSQL("DELETE FROM `BookMemo`");
      _db.execSQL("DELETE FROM `BookBookmark`");
      _db.execSQL("DELETE FROM `BookShelf`");
      _db.execSQL("DELETE FROM `BookShelfBookRef`");
      _db.execSQL("DELETE FROM `Download`");
      _db.execSQL("DELETE FROM `BookDownloadRef`");
      _db.execSQL("DELETE FROM `search_histories`");
      _db.execSQL("DELETE FROM `BookCover`");
      _db.execSQL("DELETE FROM `JumpPosition`");
      // Skipped if any delete throws. In that case endTransaction rolls all the deletes back, and
      // the exception still propagates after the finally block.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs even after a rollback. The query's cursor is closed straight away
      // because its rows are not used.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it runs only when no outer transaction is
      // still open on this connection, for example when a caller invoked clearAllTables inside its
      // own transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: there are no full-text shadow tables or views to map onto base tables,
    // so the tracker watches exactly the twelve tables named below. A table left off that list
    // would not produce change notifications.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "User","Book","BookSetting","BookMemo","BookBookmark","BookShelf","BookShelfBookRef","Download","BookDownloadRef","search_histories","BookCover","JumpPosition");
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Room applies this step when it finds a database at version 1 while this schema is at version
    // 2; what the step changes is defined in NoOpMigration.
    return Arrays.asList(new NoOpMigration(1, 2));
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // The set is empty, so the builder does not have to supply any auto-migration spec class for
    // the migration above.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO type to the converter classes it needs. Every list is empty, so Room requires
    // no type converter to be registered for any of the twelve DAOs.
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

  // Lazily creates the search-history DAO with double-checked locking. The unlocked read returns
  // the cached instance on the common path, and the second check inside the lock stops two threads
  // that both saw null from building two instances. Every accessor below repeats this pattern,
  // locking on this database object.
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

  // Returns a UserDaoImpl as the UserRepository interface, cached in userDaoImpl.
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

  // Creates BookmarkDaoImpl on the first call and caches it in bookmarkDaoImpl.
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

  // Creates CoverDaoImpl on the first call and caches it in coverDaoImpl.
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

  // BookDaoImpl, cached in bookDaoImpl, is a separate object from the BookDaoImpl2 returned by
  // bookDownloadDao().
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

  // Returns BookDaoImpl2 as the BookDownloadDao, cached in bookDaoImpl2. It is built independently
  // of bookDao() and shares only this database with it.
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

  // Creates BookMemoDaoImpl on the first call and caches it in bookMemoDaoImpl.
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

  // Creates BookSettingDaoImpl on the first call and caches it in bookSettingDaoImpl.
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

  // Serves the shelf-to-book link DAO from BookShelfDaoImpl, cached in bookShelfDaoImpl, while
  // bookShelfDao() uses BookShelfDaoImpl2.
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

  // Returns BookShelfDaoImpl2, the counterpart of the link DAO above, cached in bookShelfDaoImpl2.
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

  // Creates DownloadDao_Impl on the first call and caches it in downloadDaoImpl.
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

  // Creates JumpPositionDaoImpl on the first call and caches it in jumpPositionDaoImpl, like every
  // accessor above.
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
