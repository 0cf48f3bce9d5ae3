/*
 * Declares the book shelf store. Read operations return Flows of BookWithDownload that a caller
 * collects to keep receiving updates. Every other operation takes a continuation as its last
 * argument and returns an Object. In implementations written like JumpHistoryRepositoryImpl, that
 * Object is either the suspension marker or the finished result. Count operations deliver an
 * Integer through their continuation. The token-based fetch and refresh both take a Token together
 * with a boxed Integer user id.
 */
package app.book.repository;

import java.util.List;

import jp.co.talvaza.activity.data.book.entity.Book;
import jp.co.talvaza.activity.data.book.entity.BookBookmark;
import jp.co.talvaza.activity.data.book.entity.BookCover;
import jp.co.talvaza.activity.data.book.entity.BookMemo;
import jp.co.talvaza.activity.data.book.entity.BookSetting;
import jp.co.talvaza.activity.data.book.entity.BookWithDownload;
import jp.co.talvaza.activity.data.token.entity.Token;

import kotlinx.coroutines.flow.Flow;

import qd.Unit;

import ud.Continuation;

import wd.ContinuationImpl;

/**
 * 本棚関連のリポジトリ
 */
public interface BookRepository {
    /** すべての書籍を取得 */
    Flow<List<BookWithDownload>> observeAllBooks();

    /** 書籍検索 */
    Flow<List<BookWithDownload>> observeBooksByQuery(String query);

    /** 著者検索 */
    Flow<List<BookWithDownload>> observeBooksByAuthor(String author);

    /** ダウンロード済み書籍を取得 */
    Flow<List<BookWithDownload>> observeDownloadedBooks();

    /** お気に入り書籍を取得 */
    Flow<List<BookWithDownload>> observeFavoriteBooks();

    /** 本棚に登録されている書籍を取得 */
    Flow<List<BookWithDownload>> observeLibraryBooks();

    /** 直近書籍を取得 */
    Flow observeRecentBooks(int limit);

    /** 単一書籍を取得 */
    Flow<BookWithDownload> observeBook(String bookId);

    /** 書籍登録 */
    Object insertBook(Book book, InsertBookContinuation insertBookContinuation);

    /** 書籍情報更新 */
    Object updateBook(
        Book book,
        String localPath,
        int fileSize,
        int totalPage,
        String thumbnailPath,
        String thumbnailHash,
        Continuation<? super Unit> continuation
    );

    /** book cover info */
    Object updateBookCover(
        BookCover bookCover,
        Continuation<? super Unit> continuation
    );

    /**
     * Takes only the BookSetting, so whichever record is written is identified by the object
     * itself rather than by a separate book id.
     */
    Object updateBookSetting(
        BookSetting bookSetting,
        Continuation<? super Unit> continuation
    );

    /** 書籍削除 */
    Object deleteBook(String bookId, Continuation<? super Unit> continuation);

    /** すべての書籍削除 */
    Object deleteAllBooks(Continuation<? super Unit> continuation);

    /** 読書記録更新 */
    Object updateBookPosition(String bookId, int currentPage, int currentChapter, Continuation<? super Unit> continuation);

    /** 読書記録更新 */
    Object saveBookProgress(
        Book book,
        int currentPage,
        int currentPageOffset,
        int currentChapter,
        int currentChapterOffset,
        int currentChapterPageCount,
        int currentPosition,
        int currentScrollX,
        int currentScrollY,
        int screenWidth,
        int screenHeight,
        Continuation continuation
    );

    /** 設定取得 */
    Object findBookSetting(String bookId, BookSettingContinuation bookSettingContinuation);

    /** 設定取得 */
    Object loadBookSetting(String bookId, BookSettingContinuation bookSettingContinuation);

    /** 設定削除 */
    Object deleteBookSetting(String bookId, BookSettingContinuation bookSettingContinuation);

    /** メモ保存 */
    Object saveBookMemo(BookMemo memo, Continuation<? super Unit> continuation);

    /** 登録図書数 */
    Object countBooks(Continuation<? super Integer> countContinuation);

    /** ダウンロード数 */
    Object countDownloads(Continuation<? super Integer> countContinuation);

    /** すべてのダウンロード削除 */
    Object clearAllDownloads(Continuation<? super Unit> continuation);

    /** ダウンロード済み図書数 */
    Object countDownloadedBooks(Continuation<? super Integer> countContinuation);

    /** 書籍を取得 */
    Object fetchBooksForToken(
        Token token,
        Integer userId,
        FetchBooksFromUserContinuation getBooksFromUserContinuation
    );

    /** 本棚情報リフレッシュ */
    Object refreshBooksForToken(
        Token token,
        Integer userId,
        RefreshBooksFromUserContinuation getBooksFromUserContinuation
    );

    /**
     * The second parameter is a ContinuationImpl rather than a Continuation of Unit, so a caller
     * must hand in an instance of that base continuation type.
     */
    Object addBookmark(BookBookmark bookmark, ContinuationImpl addBookmarkContinuation);
    /**
     * Takes a BookmarkRemovalContinuation rather than a plain Continuation, so it cannot be called
     * with an arbitrary continuation of Unit.
     */
    Object removeBookmark(BookBookmark bookmark, BookmarkRemovalContinuation removeBookmarkContinuation);
    /**
     * Works from a book id rather than a BookBookmark object, so a caller can clear a book's
     * bookmarks without loading them first.
     */
    Object removeAllBookmarkInBook(String bookId, Continuation<? super Unit> continuation);

    /**
     * This is the only member with neither a continuation nor a return value, so it runs to
     * completion synchronously in the caller.
     */
    void release();
}
