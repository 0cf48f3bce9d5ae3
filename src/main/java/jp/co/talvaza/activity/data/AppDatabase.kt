/*
 * Declares the Room database's DAO accessors, one abstract method per DAO. They cover search
 * history, users, books with their bookmarks, covers, downloads, memos, settings and jump
 * positions, plus bookshelves and their book links.
 */
package jp.co.talvaza.activity.data

import app.book.dao.BookDao
import app.book.dao.BookDownloadDao
import app.book.dao.BookMemoDao
import app.book.dao.BookSettingDao
import app.book.dao.BookmarkDao
import app.book.dao.CoverDao
import app.book.dao.JumpPositionDao
import app.bookshelf.dao.BookShelfBookRefDao
import app.bookshelf.dao.BookShelfDao
import app.data.download.DownloadDao
import app.data.ocr.SearchHistoryDao
import app.data.search.UserRepository
import androidx.room.RoomDatabase as p_2

/**
 * Abstract so that Room can generate the subclass that implements each accessor below.
 */
abstract class AppDatabase : p_2() {
    abstract fun searchHistoryDao(): SearchHistoryDao
    abstract fun userRepository(): UserRepository
    abstract fun bookmarkDao(): BookmarkDao
    abstract fun coverDao(): CoverDao
    abstract fun bookDao(): BookDao
    abstract fun bookDownloadDao(): BookDownloadDao
    abstract fun bookMemoDao(): BookMemoDao
    abstract fun bookSettingDao(): BookSettingDao
    abstract fun bookShelfBookRefDao(): BookShelfBookRefDao
    abstract fun bookShelfDao(): BookShelfDao
    abstract fun downloadDao(): DownloadDao
    abstract fun jumpPositionDao(): JumpPositionDao
}
