/*
 * Contract for book downloads: one cold flow performs a download and reports its progress, and the
 * suspending calls create, change, cancel or delete a book's stored download record by book id.
 */
package app.download

import jp.co.talvaza.activity.data.book.entity.Book
import jp.co.talvaza.activity.data.download.entity.Download
import jp.co.talvaza.activity.data.download.entity.DownloadingInfo
import jp.co.talvaza.activity.data.token.entity.Token
import kotlinx.coroutines.flow.Flow

/**
 * Repository for book downloads; the suspending members write the book's Download row.
 */
interface DownloadRepository {
    fun observeDownloadState(token: Token, book: Book): Flow<DownloadingInfo>
    suspend fun saveFile(bookId: String, bookPath: String, downloadState: Download.DownloadState)
    suspend fun updateDownloadState(bookId: String, downloadState: Download.DownloadState)
    suspend fun cancelDownload(bookId: String)
    suspend fun removeDownload(bookId: String)
}
