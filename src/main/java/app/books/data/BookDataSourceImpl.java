/*
 * Implements the book data source on top of a BookDao. The two load methods pass their
 * continuation straight to the DAO. Sync and update instead hand a helper three things: the
 * continuation, Dispatchers.IO, and a block built from this source, the token and the page.
 */
package app.books.data;

import jp.co.talvaza.activity.data.token.entity.Token;

import app.book.dao.BookDao;

import coroutines.Dispatchers;

public final class BookDataSourceImpl implements BookDataSource {

  public final AppDatabase appDatabase;
  public final BookDao bookDao;

  public BookDataSourceImpl(AppDatabase appDatabase, BookDao bookDao) {
    this.appDatabase = appDatabase;
    this.bookDao = bookDao;
  }

  @Override
  public Object loadBookShelves(BookShelvesContinuation relate) {
    // The shelf load goes through the DAO's updateBook call, given only the continuation.
    return bookDao.updateBook(relate);
  }

  @Override
  public Object loadBooks(BooksContinuation relate) {
    return bookDao.findBook(relate);
  }

  @Override
  public Object syncBooks(Token token, Integer page, SyncBooksContinuation relate) {
    return androidx.emoji2.text.b_2.d1(relate, Dispatchers.IO,
        new SyncBooksBlock(this, token, page, null));
  }

  @Override
  public Object updateBooks(Token token, Integer page, UpdateBooksContinuation relate) {
    return androidx.emoji2.text.b_2.d1(relate, Dispatchers.IO,
        new UpdateBooksBlock(this, token, page, null));
  }


}
