/*
 * Starts a book download through the repository and saves it once as in progress, using the id and
 * file path of the first reported download info.
 */
package download.usecase

import app.download.DownloadRepository
import jp.co.talvaza.activity.data.book.entity.Book
import jp.co.talvaza.activity.data.download.entity.Download
import kotlinx.coroutines.flow.collectLatest

/**
 * 書籍のダウンロードおよびダウンロード状態の監視を行う
 *
 * @param downloadRepository [DownloadRepository] ダウンロード情報の取得/更新
 */
class DownloadFile(
    private val downloadRepository: DownloadRepository,
) {
    /**
     * 引数のBookに対しダウンロードを実行する
     *
     * @param book [Book]
     * @param isExpiredToken [Boolean]  トークンの有効期限が切れているかどうかを示す
     */
    suspend fun execute(book: Book, isExpiredToken: Boolean) {
        // 進行中の状態は最初の一回だけ保存する
        var isProgressSaved = false
        // collectLatest cancels a block still running when a new value arrives, so if the first
        // saveFile is cut short the flag stays false and the next value saves again.
        downloadRepository.download(book, isExpiredToken).collectLatest { info ->
            if (!isProgressSaved) {
                downloadRepository.saveFile(
                    downloadId = info.id,
                    fileName = info.filePath,
                    state = Download.DownloadState.IN_PROGRESS
                )
                isProgressSaved = true
            }
        }
    }
}
