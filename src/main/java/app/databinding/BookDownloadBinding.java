/*
 * Binds one page tile of a downloaded book. It shows the cover image for the page at
 * downloadProgress, a bookmark badge, and a background color chosen from the book's invert-colors
 * setting, and it reports clicks on overlayFrame to the download-state listener. Each setter
 * stores its value, ORs a bit into mDirtyFlags under the object's lock and asks for a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose inputs
 * changed.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.cover.BookCoverLoader;
import jp.co.talvaza.activity.data.book.entity.BookSetting;
import jp.co.talvaza.activity.data.book.entity.BookWithDownload;
import pdf.PdfPageItem;

public final class BookDownloadBinding extends DownloadItemBinding implements listeners.PositionClickListener.PositionClickCallback {

  // views
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  public final android.widget.FrameLayout bookmarkBadge;
  // variables
  public long mDirtyFlags = -1L;
  // listeners
  public final listeners.PositionClickListener clickListener;

  public BookDownloadBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    // mapBindings collects the four tagged views of the layout into an array indexed 0 to 3, which
    // the private constructor casts into fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }
  private BookDownloadBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root
      , (android.widget.FrameLayout) bindings[0]
      , (android.widget.ImageView) bindings[2]
      , bindingComponent
      );
    // Clearing the tags that mapBindings used to locate these views leaves the tag slots free.
    this.coverImage.setTag(null);
    this.overlayFrame.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.rootLayout.setTag(null);
    this.bookmarkBadge = (android.widget.FrameLayout) bindings[3];
    this.bookmarkBadge.setTag(null);
    // Storing the binding under R.id.dataBinding lets DataBindingUtil find it again from the root
    // view.
    root.setTag(jp.co.talvaza.activity.R.id.dataBinding, this);
    // listeners
    clickListener = new listeners.PositionClickListener(this, 1);
    // Starting with only the full-rebind bit makes the first executeBindings run every block,
    // including the one-time click wiring.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Assigning rather than OR-ing replaces pending bits; 0x10 alone already passes every mask
        // tested in executeBindings (0x15, 0x11, 0x14, 0x10).
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void setBook(@androidx.annotation.Nullable jp.co.talvaza.activity.data.book.entity.BookWithDownload Book) {
    this.book = Book;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    requestRebind();
  }

  @Override
  public final void setUnusedVariable() {}

  @Override
  public final void setDownloadState(@androidx.annotation.Nullable PdfPageItem.PdfPageListener DownloadState) {
    this.downloadState = DownloadState;
    synchronized(this) {
        // No mask in executeBindings contains 0x2, because the click callback reads downloadState
        // when the click happens; the bit only keeps hasPendingBindings true until the next pass.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(14);
    requestRebind();
  }

  @Override
  public final void setDownloadProgress(int DownloadProgress) {
    this.downloadProgress = DownloadProgress;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(17);
    requestRebind();
  }

  @Override
  public final boolean B(int localFieldId, int fieldId, Object object) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnItemClick(int sourceId) {
    // localize variables for thread safety
    PdfPageItem.PdfPageListener downloadState = this.downloadState;
    int downloadProgress = this.downloadProgress;

    // A click before any listener is set does nothing; the page passed on is whatever
    // downloadProgress holds at click time.
    if (downloadState != null) {
            downloadState.onPageClick(downloadProgress);
    }
  }
  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the bits in one locked step means a setter running during the rest of
      // this pass sets fresh bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // dirty bits: 0x1 book, 0x2 listener, 0x4 page position, 0x10 full rebind
    BookWithDownload book = this.book;
    int downloadProgress = this.downloadProgress;
    int downloadStateBookSettingShouldInvertColorsColorBlack000ColorWhite = 0;
    boolean isBookMarked = false;
    String valueOfDownloadProgress = null;

    // Mask 0x15 covers book, page and full rebind. Example: after only setDownloadProgress the
    // bits are 0x4, so this block recomputes the bookmark state and page text, but the 0x11 block
    // is skipped and the background keeps its color.
    if ((dirtyFlags & 0x15L) != 0) {
        if((dirtyFlags & 0x11L) != 0) {
            BookSetting bookSetting = null;
            boolean bookSettingShouldInvertColors = false;
                // A null book or null setting leaves shouldInvertColors false, which picks the
                // white background.
                if (book != null) {
                    // read book.setting
                    bookSetting = book.getSetting();
                }
            if(bookSetting != null) {
                    // read book.setting.shouldInvertColors
                    bookSettingShouldInvertColors = bookSetting.shouldInvertColors();
            }
            if((dirtyFlags & 0x11L) != 0) {
                if(bookSettingShouldInvertColors) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read book.setting.shouldInvertColors ? @color/black_000 : @color/white
                downloadStateBookSettingShouldInvertColorsColorBlack000ColorWhite = ViewDataBinding.getColorFromResource(this.rootLayout,
                        bookSettingShouldInvertColors ? jp.co.talvaza.activity.R.color.black_000
                        : jp.co.talvaza.activity.R.color.white);
        }
                // Bookmark state depends on both the book and the page, so it is recomputed when
                // either bit is set; with a null book it stays false.
                if (book != null) {
                    // read book.isBookMarked(downloadProgress)
                    isBookMarked = book.isBookMarked(downloadProgress);
                }
        if ((dirtyFlags & 0x14L) != 0) {
                valueOfDownloadProgress = java.lang.Integer.toString(downloadProgress);
        }
    }
    if ((dirtyFlags & 0x14L) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            // The description is the page number as decimal text, for example page 12 gives "12".
            this.coverImage.setContentDescription(valueOfDownloadProgress);
    }
    if ((dirtyFlags & 0x15L) != 0) {
            // The page image is reloaded when either the book or the page changes, since which
            // page to show depends on both.
            BookCoverLoader.loadPage(this.coverImage, book, downloadProgress, null);
            com.google.android.gms.internal.measurement.v3_2.m(this.bookmarkBadge, isBookMarked);
    }
    if ((dirtyFlags & 0x10L) != 0) {
            // Wired only on a full rebind, because the callback reads its inputs at click time and
            // never needs re-wiring.
            this.overlayFrame.setOnClickListener(this.clickListener);
    }
    if ((dirtyFlags & 0x11L) != 0) {
            // A new ColorDrawable is built from the color resolved above each time the book or
            // full-rebind bit is set.
            this.rootLayout.setBackground(new ColorDrawable(downloadStateBookSettingShouldInvertColorsColorBlack000ColorWhite));
    }
  }
}
