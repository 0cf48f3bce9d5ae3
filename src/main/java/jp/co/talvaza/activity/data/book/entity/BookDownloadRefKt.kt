/*
 * Both extensions keep books owned by userId or having a download, then sort them newest first by
 * registration date or by last-read time. A null userId matches only books whose userId is null.
 */
@file:JvmName("BookDownloadRefKt")

package jp.co.talvaza.activity.data.book.entity

fun List<BookWithDownload>.filterAndSortByDate(userId: Int?): List<BookWithDownload> {
  return this
    .filter { book -> book.book.userId == userId || book.download != null }
    .sortedByDescending { book -> book.book.regDate }
}

fun List<BookWithDownload>.filterAndSortByLastReadAt(userId: Int?): List<BookWithDownload> {
  return this
    .filter { book -> book.book.userId == userId || book.download != null }
    .sortedByDescending { book -> book.book.lastReadAt }
}
