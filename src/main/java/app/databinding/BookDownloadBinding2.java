/*
 * Abstract binding for a row bound to a BookWithDownload. It exposes a SingleTextBinding
 * sub-binding and a FrameLayout container as final view fields. It also keeps the book, a
 * BookmarkListener and a selected flag in public fields, and subclasses fill those through the
 * abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import booklist.BookListAdapter;
import jp.co.talvaza.activity.data.book.entity.BookWithDownload;

public abstract class BookDownloadBinding2 extends ViewDataBinding {
    public static final int NO_ID = 0;
    public final SingleTextBinding mDownloadView;
    public final FrameLayout mContainer;

    public BookWithDownload mBook;
    public BookListAdapter.BookmarkListener mHandler;
    public boolean mSelected;

    public BookDownloadBinding2(Object bindingComponentObject, View view, SingleTextBinding downloadView, FrameLayout container) {
        // The third argument, 1, is the number of observable local fields that ViewDataBinding
        // allocates listeners for.
        super(bindingComponentObject, view, 1);
        this.mDownloadView = downloadView;
        this.mContainer = container;
    }

    public abstract void setBook(BookWithDownload book);

    public abstract void setSelected(boolean selected);

    public abstract void setHandler(BookListAdapter.BookmarkListener handler);

}
