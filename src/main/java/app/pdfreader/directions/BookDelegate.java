/*
 * Lets a caller select a book by id and observe the matching BookWithDownload as LiveData.
 */
package app.pdfreader.directions;

import androidx.lifecycle.LiveData;

import jp.co.talvaza.activity.data.book.entity.BookWithDownload;

// 本の情報にアクセスするための設定を提供する

public interface BookDelegate {

    public void setBookId(String bookId);

    public LiveData<BookWithDownload> getBook();

}
