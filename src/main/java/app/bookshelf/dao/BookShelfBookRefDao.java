/*
 * Declares data access for BookShelfBookRef rows: a continuation-taking delete of all rows and
 * batch insert that yields ids, two observe methods returning d0_2, and two list reads.
 */
package app.bookshelf.dao;

import java.util.ArrayList;
import java.util.List;

import jp.co.talvaza.activity.data.book_shelf.entity.BookShelfBookRef;

import kotlinx.coroutines.flow.d0_2;

import qd.w_2;

public interface BookShelfBookRefDao {
   Object deleteAll(ud.d_2<? super w_2> continuation);

   d0_2 observeAll();

   d0_2 observeShelfBooks(int shelfId);

   ArrayList getAll();

   ArrayList getBookRefsByShelfId(int shelfId);

   Object insertAllAndReturnIds(List<BookShelfBookRef> refs, ud.d_2<? super List<Long>> continuation);
}
