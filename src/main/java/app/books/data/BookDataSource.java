/*
 * Contract for book and shelf data: each method takes a continuation argument and returns a plain
 * Object instead of a typed result.
 */
package app.books.data;

import jp.co.talvaza.activity.data.token.entity.Token;

public interface BookDataSource {

  Object updateBooks(Token token, Integer page, UpdateBooksContinuation relate);

  Object syncBooks(Token token, Integer page, SyncBooksContinuation relate);

  Object loadBooks(BooksContinuation relate);

  Object loadBookShelves(BookShelvesContinuation relate);

}
