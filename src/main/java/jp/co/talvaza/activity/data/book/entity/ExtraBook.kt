package jp.co.talvaza.activity.data.book.entity

import java.time.LocalDateTime

/**
 * An extra book: a file the person put on the device (the version 2 import and the documents-folder
 * sync of SplashActivity), with the fields those callers give. The book table keeps the title the
 * file is listed under in apiFilename and the thumbnail in thumbImageUrl; the shelf, series, tags,
 * path and size have no column there (the file's path and pages go to its download row), and an
 * extra book belongs to no user of the server.
 */
@Suppress("UNUSED_PARAMETER")
fun Book(
    bookId: Int,
    bookshelfId: Int,
    thumbnail: String,
    bookSeries: Int,
    bookTitle: String,
    tagsArray: String,
    orderId: Int,
    createdAt: LocalDateTime?,
    updatedAt: LocalDateTime?,
    filename: String,
    path: String,
    extension: String,
    width: Int?,
    height: Int?,
): Book = Book(
    bookId = bookId,
    userId = 0,
    apiFilename = bookTitle,
    optimizeType = "",
    ocrFlg = 0,
    orderId = orderId,
    amazonImageUrl = null,
    thumbImageUrl = thumbnail,
    downloadUrl = "",
    regDate = createdAt,
)
