/*
 * Binds a bookshelf item: the title text, download progress, a set of state badges and frames, the
 * cover image, and click, long-click and close handlers that pass the book to a BookItemListener.
 * There are three inputs (the book UI model, the cover UI model and the listener), and each one
 * sets its own dirty bit. executeBindings snapshots the bits, recomputes book-driven views under
 * mask 0x9 and cover-driven views under 0xc, so changing one input leaves the other's views
 * untouched. The handlers read the book and listener when the event happens, so they are wired
 * only on a full rebind. That same full rebind hands the cover and progress views to a
 * CoverSizeLayoutListener.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import book.list.BookItem;
import app.cover.BookCoverLoader;
import app.cover.CoverSizeLayoutListener;
import jp.co.talvaza.activity.ui.my_books.model.BookCoverUiModel;
import jp.co.talvaza.activity.ui.my_books.model.BookUiModel;
import listeners.LongClickListener;
import listeners.PositionClickListener;

public final class BookShelfItemBinding extends BookItemBinding2 implements PositionClickListener.PositionClickCallback, LongClickListener.LongClickCallback {

  /**
   * These views have ids but no binding expressions. Mapping them to slots 17 to 25 makes
   * mapBindings store them in the array as well, for example downloadIcon at 20 and whiteCircle at
   * 19, which the constructor passes to the superclass.
   */
  public static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(jp.co.talvaza.activity.R.id.imageContainer, 17);
    sViewsWithIds.put(jp.co.talvaza.activity.R.id.progressBarContainer, 18);
    sViewsWithIds.put(jp.co.talvaza.activity.R.id.whiteCircle, 19);
    sViewsWithIds.put(jp.co.talvaza.activity.R.id.downloadIcon, 20);
    sViewsWithIds.put(jp.co.talvaza.activity.R.id.statusText, 21);
    sViewsWithIds.put(jp.co.talvaza.activity.R.id.bookmarkImageReading, 22);
    sViewsWithIds.put(jp.co.talvaza.activity.R.id.bookmarkImageReadRight, 23);
    sViewsWithIds.put(jp.co.talvaza.activity.R.id.bookmarkImageReadLeft, 24);
    sViewsWithIds.put(jp.co.talvaza.activity.R.id.closeButton, 25);
  }
  // views
  public final androidx.constraintlayout.widget.ConstraintLayout downloadContainer;
  public final android.view.View coverShadow;
  public final android.widget.FrameLayout leftBadgeContainer;
  public final android.widget.FrameLayout rightBadgeContainer;
  public final android.widget.FrameLayout bookmarkContainer;
  // variables
  public long mDirtyFlags = -1L;
  // listeners
  public final listeners.PositionClickListener closeClickListener;
  public final listeners.PositionClickListener coverClickListener;
  public final listeners.LongClickListener coverLongClickListener;

  public BookShelfItemBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    // 26 is the array size: slots 0 to 16 for views with bindings plus the nine extra slots
    // registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, null, sViewsWithIds));
  }
  private BookShelfItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
      , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
      , (android.widget.FrameLayout) bindings[9]
      , (android.widget.FrameLayout) bindings[8]
      , (android.widget.FrameLayout) bindings[7]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (android.widget.ImageView) bindings[20]
      , (android.widget.ImageView) bindings[1]
      , (android.widget.ImageView) bindings[13]
      , (android.widget.ImageView) bindings[12]
      , (android.widget.ImageView) bindings[14]
      , (android.widget.TextView) bindings[15]
      , (android.widget.ProgressBar) bindings[4]
      , (android.widget.TextView) bindings[5]
      , (android.view.View) bindings[19]
      );
    // Clearing the tags that mapBindings used to locate each bound view leaves the tag slots free.
    this.authorText.setTag(null);
    this.coverFrame.setTag(null);
    this.overlayFrame.setTag(null);
    this.downloadFrame.setTag(null);
    this.root.setTag(null);
    this.bookView.setTag(null);
    this.leftBadgeContainer = (android.widget.FrameLayout) bindings[10];
    this.leftBadgeContainer.setTag(null);
    this.rightBadgeContainer = (android.widget.FrameLayout) bindings[11];
    this.rightBadgeContainer.setTag(null);
    this.coverShadow = (android.view.View) bindings[16];
    this.coverShadow.setTag(null);
    this.downloadContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
    this.downloadContainer.setTag(null);
    this.bookmarkContainer = (android.widget.FrameLayout) bindings[6];
    this.bookmarkContainer.setTag(null);
    this.downloadIcon.setTag(null);
    this.deleteIcon.setTag(null);
    this.moreIcon.setTag(null);
    this.pageCountText.setTag(null);
    this.progressBar.setTag(null);
    this.titleText.setTag(null);
    // Storing the binding under R.id.dataBinding lets DataBindingUtil find it from the root view.
    root.setTag(jp.co.talvaza.activity.R.id.dataBinding, this);
    // listeners
    closeClickListener = new listeners.PositionClickListener(this, 3);
    coverClickListener = new listeners.PositionClickListener(this, 1);
    // The long-click listener carries no id, since only one long-click callback exists here.
    coverLongClickListener = new listeners.LongClickListener(this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Bit 0x8 alone passes masks 0x9, 0xc and 0x8, so the next pass rebinds every view and
        // wires the handlers.
        mDirtyFlags = 0x8L;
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
  public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    boolean variableSet = true;
    if (3 == variableId) {
      setBookCover((BookCoverUiModel) variable);
    }
    else if (14 == variableId) {
      setUiState((BookItem.BookItemListener) variable);
    }
    else if (16 == variableId) {
      setBook((BookUiModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setBookCover(@androidx.annotation.Nullable jp.co.talvaza.activity.ui.my_books.model.BookCoverUiModel BookCover) {
    this.mBookCover = BookCover;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(3);
    requestRebind();
  }

  @Override
  public final void setUiState(@androidx.annotation.Nullable BookItem.BookItemListener UiState) {
    this.mUiState = UiState;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(14);
    requestRebind();
  }

  @Override
  public final void setBook(@androidx.annotation.Nullable jp.co.talvaza.activity.ui.my_books.model.BookUiModel Book) {
    this.mBook = Book;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(16);
    requestRebind();
  }

  public final boolean B(int localFieldId, int fieldId, Object object) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Delegates to B, whose default-only switch makes every field change return false and mark
    // nothing dirty.
    return B(localFieldId, fieldId, object);
  }

  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnItemClick(int sourceId) {
    // localize variables for thread safety
    jp.co.talvaza.activity.ui.my_books.model.BookUiModel book = this.mBook;
    BookItem.BookItemListener uiState = this.mUiState;

    switch(sourceId) {
      case 1: {
        // Both the listener and the book must be set or the click is dropped; the listener
        // receives book.getBook(), not the UI model itself.
        if ((uiState != null) && (book != null)) {
          uiState.onBookClick(book.getBook());
        }
        break;
      }
      case 3: {
        if ((uiState != null) && (book != null)) {
          uiState.onCloseClick(book.getBook());
        }
        break;
      }
    }
  }
  @Override
  public final boolean _internalCallbackOnItemLongClick() {
    // localize variables for thread safety
    jp.co.talvaza.activity.ui.my_books.model.BookUiModel book = this.mBook;
    BookItem.BookItemListener uiState = this.mUiState;

    boolean bookBoolean = false;
    // Returns false, leaving the long click unconsumed, when either is missing; otherwise the
    // listener's answer is returned.
    if ((uiState != null) && (book != null)) {
      bookBoolean = uiState.onBookLongClick(book.getBook());
    }
    return bookBoolean;
  }
  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock, so bits set by a setter during this pass cause another
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // dirty bits: 0x1 book, 0x2 listener, 0x4 cover, 0x8 full rebind
    BookUiModel book = this.mBook;
    BookCoverUiModel bookCover = this.mBookCover;
    String bookTitle = null;
    String bookOptimizedType = null;
    String downloadingProgressText = null;
    int downloadProgressPercent = 0;
    boolean bookDownloadingOrPending = false;
    boolean bookReadAndLeft = false;
    boolean bookReadAndRight = false;
    boolean bookOptimizedTxt = false;
    boolean bookOptimizedMp3 = false;
    boolean bookNotBlank = false;
    boolean bookNotRead = false;
    boolean bookReadingNotFinished = false;
    boolean bookOptimizedPdf = false;
    boolean bookOptimized = false;
    int titleTextColor = 0;
    int titleVisibility = 0;

    // Runs when the book or full-rebind bit is set. With a null book every flag stays false except
    // bookNotBlank, which becomes true, and progress stays 0.
    if ((dirtyFlags & 0x9L) != 0) {
        String bookFileSizeMB = null;
        String bookDownloadedFileSizeMB = null;
        float downloadProgress = 0f;
        boolean bookBlank = false;
        if (book != null) {
            bookTitle = book.getBookTitle();
            bookDownloadingOrPending = book.isDownloadingOrPending();
            bookFileSizeMB = book.getFileSizeMB();
            bookOptimizedTxt = book.isOptimizedTxt();
            bookReadAndRight = book.isReadAndRight();
            bookOptimizedMp3 = book.isOptimizedMp3();
            bookBlank = book.isBlankBook();
            bookNotRead = book.isNotRead();
            bookOptimizedType = book.getOptimizedType();
            bookOptimized = book.isOptimized();
            downloadProgress = book.getDownloadProgress();
            bookReadingNotFinished = book.isReadingNotFinished();
            bookDownloadedFileSizeMB = book.getDownloadedFileSizeMB();
            bookOptimizedPdf = book.isOptimizedPdf();
            bookReadAndLeft = book.isReadAndLeft();
        }
        bookNotBlank = !bookBlank;
        // The progress fraction is scaled to percent and truncated: 0.456 gives 45.6 and then 45,
        // and 1.0 gives 100.
        downloadProgressPercent = (int) (downloadProgress * 100.0F);
        // The downloaded and total sizes fill the formatter string; with no book both arguments
        // are null.
        downloadingProgressText = this.titleText.getResources().getString(jp.co.talvaza.activity.R.string.formatter_downloading_progressing_mb, bookDownloadedFileSizeMB, bookFileSizeMB);
    }
    // Runs when the cover or full-rebind bit is set, so a book-only change skips the color and
    // cover work.
    if ((dirtyFlags & 0xcL) != 0) {
        boolean isNoCover = false;
        boolean isNavyBlue = false;
        if (bookCover != null) {
            isNoCover = bookCover.isNoCover();
            isNavyBlue = bookCover.isNavyBlue();
        }
        if ((dirtyFlags & 0xcL) != 0) {
            if (isNoCover) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            if (isNavyBlue) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        // Example: a cover with isNoCover and isNavyBlue both true shows authorText in white_fix;
        // a null cover hides it and picks black_fix.
        titleVisibility = isNoCover ? View.VISIBLE : View.GONE;
        titleTextColor = ViewDataBinding.getColorFromResource(this.authorText,
                isNavyBlue ? jp.co.talvaza.activity.R.color.white_fix : jp.co.talvaza.activity.R.color.black_fix);
    }
    if ((dirtyFlags & 0x9L) != 0) {
        u0.e_2.a(this.authorText, bookTitle);
        com.google.android.gms.internal.measurement.v3_2.m(this.coverFrame, bookReadAndRight);
        com.google.android.gms.internal.measurement.v3_2.m(this.overlayFrame, bookReadAndLeft);
        com.google.android.gms.internal.measurement.v3_2.m(this.downloadFrame, bookReadingNotFinished);
        com.google.android.gms.internal.measurement.v3_2.m(this.root, bookNotBlank);
        com.google.android.gms.internal.measurement.v3_2.m(this.leftBadgeContainer, bookDownloadingOrPending);
        com.google.android.gms.internal.measurement.v3_2.m(this.rightBadgeContainer, bookOptimized);
        com.google.android.gms.internal.measurement.v3_2.m(this.coverShadow, bookDownloadingOrPending);
        com.google.android.gms.internal.measurement.v3_2.m(this.downloadContainer, bookDownloadingOrPending);
        com.google.android.gms.internal.measurement.v3_2.m(this.bookmarkContainer, bookNotRead);
        com.google.android.gms.internal.measurement.v3_2.m(this.downloadIcon, bookOptimizedMp3);
        com.google.android.gms.internal.measurement.v3_2.m(this.deleteIcon, bookOptimizedPdf);
        com.google.android.gms.internal.measurement.v3_2.m(this.moreIcon, bookOptimizedTxt);
        u0.e_2.a(this.pageCountText, bookOptimizedType);
        com.google.android.gms.internal.measurement.v3_2.m(this.pageCountText, bookOptimized);
        // The progress bar takes the truncated percent computed above.
        this.progressBar.setProgress(downloadProgressPercent);
        u0.e_2.a(this.titleText, downloadingProgressText);
    }
    if ((dirtyFlags & 0xcL) != 0) {
        this.authorText.setTextColor(titleTextColor);
        this.authorText.setVisibility(titleVisibility);
        // The cover is loaded in the cover block because it depends only on bookCover.
        BookCoverLoader.loadCover(this.bookView, bookCover);
    }
    if ((dirtyFlags & 0x8L) != 0) {
        // root gets both click and long click, while coverShadow, the view bound to
        // bookDownloadingOrPending above, gets the close handler.
        this.root.setOnClickListener(this.coverClickListener);
        this.root.setOnLongClickListener(this.coverLongClickListener);
        this.coverShadow.setOnClickListener(this.closeClickListener);
        // adjust the progress views once the cover has been laid out
        ProgressBar progressBar = this.progressBar;
        // getDimension returns the size in pixels as a float, resolved for the current display
        // density.
        float progressBarSize = progressBar.getResources().getDimension(jp.co.talvaza.activity.R.dimen.dounuts_progress_bar_size);
        View circleView = this.circleView;
        ImageView iconView = this.iconView;
        ImageView bookView = this.bookView;
        // Registered only on passes with bit 0x8; the listener receives the donut size together
        // with the circle, cover, icon and progress views.
        bookView.getViewTreeObserver().addOnGlobalLayoutListener(new CoverSizeLayoutListener(progressBarSize, circleView, bookView, iconView, progressBar));
    }
  }
}
