/*
 * Abstract binding for a download row that exposes the cover image and the overlay frame. Setting
 * the book, the download progress and the download listener, and cancelling a download, are all
 * left to a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import jp.co.talvaza.activity.data.book.entity.BookWithDownload;
import pages.PdfPageItem;

public abstract class DownloadItemBinding extends ViewDataBinding {

    public DownloadItemBinding(View _root, FrameLayout overlayFrame, ImageView coverImage, Object _bindingComponent) {
        // The zero tells ViewDataBinding that this binding reserves no local observable-field
        // slots of its own.
        super(_bindingComponent, _root, 0);
        this.coverImage = coverImage;
        this.overlayFrame = overlayFrame;
    }

    public static final int NO_ID = 0;
    public final ImageView coverImage;

    public int mDownloadProgress;

    public PdfPageItem.PdfPageListener mDownloadState;
    public final FrameLayout overlayFrame;

    public BookWithDownload mBook;
    public abstract void setBook(BookWithDownload book);

    public abstract void cancelDownload();

    public abstract void setDownloadState(PdfPageItem.PdfPageListener downloadState);

    public abstract void setDownloadProgress(int downloadProgress);
}
