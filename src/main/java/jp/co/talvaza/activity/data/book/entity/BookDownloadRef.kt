/*
 * Pairs a book's id with the id of its download record.
 */
package jp.co.talvaza.activity.data.book.entity

data class BookDownloadRef(
  val bookId: String,
  val downloadId: String,
)
