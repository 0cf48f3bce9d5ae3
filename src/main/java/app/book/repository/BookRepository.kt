package app.book.repository

import jp.co.talvaza.activity.data.book.entity.Book
import jp.co.talvaza.activity.data.book.entity.BookBookmark
import jp.co.talvaza.activity.data.book.entity.BookCover
import jp.co.talvaza.activity.data.book.entity.BookMemo
import jp.co.talvaza.activity.data.book.entity.BookSetting
import jp.co.talvaza.activity.data.book.entity.BookWithDownload
import jp.co.talvaza.activity.data.book.response.BooksResponseHeader
import jp.co.talvaza.activity.data.token.entity.Token

import kotlinx.coroutines.flow.Flow

/**
 * 本棚関連のリポジトリ
 */
interface BookRepository {
    /** すべての書籍を取得 */
    fun observeAllBooks(): Flow<List<BookWithDownload>>

    /** 書籍検索 */
    fun observeBooksByQuery(query: String): Flow<List<BookWithDownload>>

    /** 著者検索 */
    fun observeBooksByAuthor(author: String): Flow<List<BookWithDownload>>

    /** ダウンロード済み書籍を取得 */
    fun observeDownloadedBooks(): Flow<List<BookWithDownload>>

    /** お気に入り書籍を取得 */
    fun observeFavoriteBooks(): Flow<List<BookWithDownload>>

    /** 本棚に登録されている書籍を取得 */
    fun observeLibraryBooks(): Flow<List<BookWithDownload>>

    /** 直近書籍を取得 */
    fun observeRecentBooks(limit: Int): Flow<List<BookWithDownload>>

    /** 単一書籍を取得 */
    fun observeBook(bookId: String): Flow<BookWithDownload>

    /** 書籍登録 */
    suspend fun insertBook(book: Book): Long

    /** 書籍情報更新 */
    suspend fun updateBook(
        book: Book,
        localPath: String,
        fileSize: Int,
        totalPage: Int,
        thumbnailPath: String,
        thumbnailHash: String
    )

    /** book cover info */
    suspend fun updateBookCover(bookCover: BookCover)

    /**
     * Saves the given book setting.
     */
    suspend fun updateBookSetting(bookSetting: BookSetting)

    /** 書籍削除 */
    suspend fun deleteBook(bookId: String)

    /** すべての書籍削除 */
    suspend fun deleteAllBooks()

    /** Gives each queued download a setting with a LEFT_TO_RIGHT cover orientation. */
    suspend fun reversesNoSettingCoverOrientation()

    /** 読書記録更新 */
    suspend fun updateBookPosition(bookId: String, currentPage: Int, currentChapter: Int)

    /** 読書記録更新 */
    suspend fun saveBookProgress(
        book: Book,
        currentPage: Int,
        currentPageOffset: Int,
        currentChapter: Int,
        currentChapterOffset: Int,
        currentChapterPageCount: Int,
        currentPosition: Int,
        currentScrollX: Int,
        currentScrollY: Int,
        screenWidth: Int,
        screenHeight: Int
    )

    /** 設定取得 */
    suspend fun findBookSetting(bookId: String): BookSetting?

    /** 設定削除 */
    suspend fun deleteBookSetting(bookId: String)

    /** The book's reading records: its memo, bookmarks and chosen cover. */
    suspend fun deleteBookRecords(bookId: String)

    /** メモ保存 */
    suspend fun saveBookMemo(memo: BookMemo)

    suspend fun deleteBookMemo(bookId: String)

    suspend fun deleteBookCover(bookId: String)

    /** 登録図書数 */
    suspend fun countBooks(): Int?

    /** ダウンロード数 */
    suspend fun countDownloads(): Int?

    /** すべてのダウンロード削除 */
    suspend fun clearAllDownloads()

    /** ダウンロード済み図書数 */
    suspend fun countDownloadedBooks(): Int?

    /** The highest stored book id, where the new-books sync starts; null when there are none. */
    suspend fun getMaxBookId(): Int?

    /** 書籍を取得 */
    suspend fun updateToken(token: Token, lastBookId: Int?): BooksResponseHeader

    /** 本棚情報リフレッシュ */
    suspend fun insertToken(token: Token, lastBookId: Int?): BooksResponseHeader

    /**
     * Adds one bookmark.
     */
    suspend fun addBookmark(bookmark: BookBookmark)
    /**
     * Removes only the given bookmark; other bookmarks in the same book are kept.
     */
    suspend fun removeBookmark(bookmark: BookBookmark)
    /**
     * Removes every bookmark that belongs to bookId, so an id with no bookmarks leaves nothing to
     * delete.
     */
    suspend fun removeAllBookmarkInBook(bookId: String)

    /**
     * Not a suspend-style call: it takes no continuation and returns nothing.
     */
    fun release()
}
