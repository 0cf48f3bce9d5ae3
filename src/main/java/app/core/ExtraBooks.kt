package app.core

import app.book.repository.BookRepository
import jp.co.talvaza.activity.data.book.entity.BookWithDownload
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The extra books of the book list: the files the person put on the device, which SplashActivity
 * adds with negative book ids (server books have positive ids, optimized books none).
 */
val BookRepository.books: Flow<List<BookWithDownload>>
    get() = observeLibraryBooks().map { books -> books.filter { (it.book.bookId ?: 0) < 0 } }
