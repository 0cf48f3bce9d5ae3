/*
 * Inserts one Book through bookDao and returns that call's result.
 */
package app.book.repository

import jp.co.talvaza.activity.data.book.entity.Book

suspend fun BookRepositoryImpl.saveBook(book: Book) = bookDao.insertBook(book)
