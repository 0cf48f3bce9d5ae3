/*
 * Declares two continuation-taking shelf operations: a batch insert that yields the new row ids,
 * and a delete of all shelves.
 */
package app.bookshelf.dao;

import java.util.List;

import jp.co.talvaza.activity.data.book_shelf.entity.BookShelf;

import qd.w_2;

public interface BookShelfDao {
   Object insertAndReturnIds(List<BookShelf> shelves, ud.d_2<? super List<Long>> continuation);

   Object deleteAll(ud.d_2<? super w_2> continuation);
}
