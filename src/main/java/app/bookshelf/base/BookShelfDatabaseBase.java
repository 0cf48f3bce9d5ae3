package app.bookshelf.base;

import j8.j_2;

import o8.h_2;

import t8.c_2;

/**
 * Passes the configuration and shelf access object straight to the base class.
 */
public final class BookShelfDatabaseBase extends c_2 {
   public BookShelfDatabaseBase(h_2 config, j_2 shelfDao) {
      super(config, shelfDao);
   }
}
