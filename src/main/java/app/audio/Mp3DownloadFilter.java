/*
 * Narrows a bookshelf to its audio books. invoke walks the books of a BookShelfWithBooks in order
 * and returns a new list of those that are MP3 and whose download is pending, running or
 * completed. One shared instance serves all callers, and the audio view model's lazy passes it on.
 */
package app.audio;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import functions.Function1;

import runtime.Function1Base;
import runtime.ParamChecksKt;

import jp.co.talvaza.activity.data.book.entity.BookWithDownload;
import jp.co.talvaza.activity.data.book_shelf.entity.BookShelfWithBooks;

public final class Mp3DownloadFilter
  extends Function1Base
  implements Function1 {

  public static final Mp3DownloadFilter instance;

  static {
    // One instance is enough because invoke reads only its argument.
    instance = new Mp3DownloadFilter(1);
  }

  @Override
  public final Object invoke(Object obj) {
    BookShelfWithBooks bookShelfWithBooks = (BookShelfWithBooks) obj;
    ParamChecksKt.checkNotNullParameter(bookShelfWithBooks, "item");
    Iterable<BookWithDownload> books = bookShelfWithBooks.getBooks();
    Collection<BookWithDownload> collection = new ArrayList<BookWithDownload>();

    Iterator it = books.iterator();
    while (true) {
      if (!it.hasNext()) {
        break;
      }
      Object e = it.next();

      BookWithDownload it2 = (BookWithDownload) e;
      // keep MP3 books that are queued, downloading or already downloaded
      boolean downloaded = it2.isDownloadPending() | it2.isDownloading() | it2.isDownloadCompleted();
      if (it2.isMp3() & downloaded) {
        collection.add(it2);
      }
    }
    // Shelf order is kept. An empty shelf or no matching book gives an empty list, never null.
    return (List<BookWithDownload>) collection;
  }

  public Mp3DownloadFilter(int i) {
    super(i);
  }
}
