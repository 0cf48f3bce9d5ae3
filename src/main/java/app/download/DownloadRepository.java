/*
 * Declares the download operations keyed by book: observing the download state for a token and
 * book, saving a file path with a state, updating a state, cancelling and removing. Every method
 * except the observer takes a $completion argument and returns Object.
 */
package app.download;

import jp.co.talvaza.activity.data.book.entity.Book;
import jp.co.talvaza.activity.data.download.entity.Download;
import jp.co.talvaza.activity.data.token.entity.Token;

import kotlinx.coroutines.flow.g_2;

import qd.w_2;

import ud.d_2;

public interface DownloadRepository {
    g_2 observeDownloadState(Token token, Book book);
    Object saveFile(String bookId, String bookPath, Download.DownloadState downloadState, d_2<? super w_2> $completion);
    Object updateDownloadState(String bookId, Download.DownloadState downloadState, d_2<? super w_2> $completion);
    Object cancelDownload(String bookId, d_2<? super w_2> $completion);
    Object removeDownload(String bookId, d_2<? super w_2> $completion);
}
