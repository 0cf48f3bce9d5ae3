/*
 * Single-method contract that suspends while one book's download is handled.
 */
package app.download2

import jp.co.talvaza.activity.data.book.entity.Book

/**
 * Suspending operation that works on one book's download.
 */
interface DownloadUseCase {
    suspend fun download(book: Book)
}
