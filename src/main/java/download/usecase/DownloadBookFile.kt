package download.usecase

import app.download.DownloadRepository
import app.download.DownloadRepositoryImpl
import jp.co.talvaza.activity.data.book.entity.Book
import jp.co.talvaza.activity.data.download.entity.Download
import jp.co.talvaza.activity.data.download.entity.DownloadingInfo
import jp.co.talvaza.activity.data.error.entity.AppError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import token.TokenRepository
import token.TokenRepositoryImpl

/**
 * 書籍ファイルをダウンロードし、その進捗を流す
 *
 * @param tokenRepository [TokenRepository] トークンの取得/更新
 * @param downloadRepository [DownloadRepository] ダウンロード情報の取得/更新
 */
class DownloadBookFile(
    tokenRepository: TokenRepositoryImpl,
    downloadRepository: DownloadRepositoryImpl,
) {
    private val tokenRepository: TokenRepository = tokenRepository
    private val downloadRepository: DownloadRepository = downloadRepository

    /**
     * @param book [Book]
     * @param isExpiredToken [Boolean] トークンの有効期限が切れているかどうかを示す。true なら更新したトークンで取得する
     */
    operator fun invoke(book: Book, isExpiredToken: Boolean): Flow<DownloadingInfo> = flow {
        val token = if (isExpiredToken) {
            tokenRepository.refreshToken()
        } else {
            tokenRepository.fetch() ?: throw AppError.ApiException.AuthenticationFailedException(Exception("could not fetch token."))
        }
        // 進行中の状態は最初の一回だけ保存する
        var isProgressSaved = false
        downloadRepository.observeDownloadState(token, book).collect { info ->
            if (!isProgressSaved) {
                downloadRepository.saveFile(info.id, info.filePath, Download.DownloadState.IN_PROGRESS)
                isProgressSaved = true
            }
            emit(info)
        }
    }
}
