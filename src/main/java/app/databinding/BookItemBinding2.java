/*
 * Abstract data-binding base for one row of a book list. A subclass constructor hands in the row's
 * views (cover, overlay and download frames, title, author, page count, progress bar, icons and
 * divider), and each is kept in a final field. The class also holds three public slots for layout
 * variables and leaves the setters for the book, its cover and the item listener to a concrete
 * subclass, which decides how setting them changes the views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import book.list.BookItem.BookItemListener;
import jp.co.talvaza.activity.ui.my_books.model.BookCoverUiModel;
import jp.co.talvaza.activity.ui.my_books.model.BookUiModel;

public abstract class BookItemBinding2 extends ViewDataBinding {

    public BookItemBinding2(Object _bindingComponent, View _root, AppCompatTextView authorText, FrameLayout coverFrame, FrameLayout downloadFrame, FrameLayout overlayFrame, ConstraintLayout root, ImageView coverImage, ImageView deleteIcon, ImageView downloadIcon, ImageView moreIcon, ImageView overlayIcon, TextView pageCountText, ProgressBar progressBar, TextView titleText, View divider) {
        // Each view argument is stored once in a final field below, so a row's view references
        // stay fixed for the life of the binding.
        super(0, _root, _bindingComponent);
        this.authorText = authorText;
        this.coverFrame = coverFrame;
        this.downloadFrame = downloadFrame;
        this.overlayFrame = overlayFrame;
        this.root = root;
        this.coverImage = coverImage;
        this.deleteIcon = deleteIcon;
        this.downloadIcon = downloadIcon;
        this.moreIcon = moreIcon;
        this.overlayIcon = overlayIcon;
        this.pageCountText = pageCountText;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.divider = divider;
    }

    public static final int NO_ID = 0;
    public final AppCompatTextView authorText;

    public final ImageView coverImage;

    public final FrameLayout coverFrame;

    public final ImageView deleteIcon;

    /**
     * mBookCover, mBook and mUiState are public and mutable, and they start null. Nothing in this
     * class writes them, so their values depend entirely on how a subclass implements the abstract
     * setters.
     */
    public BookCoverUiModel mBookCover;

    public final View divider;

    public final FrameLayout downloadFrame;

    public final ImageView downloadIcon;

    public final FrameLayout overlayFrame;

    public final ConstraintLayout root;
    public final ImageView moreIcon;
    public final ImageView overlayIcon;
    public final TextView pageCountText;
    public final ProgressBar progressBar;
    public final TextView titleText;

    public BookUiModel mBook;

    public BookItemListener mUiState;

    public abstract void setBookCover(BookCoverUiModel bookCover);

    public abstract void setUiState(BookItemListener uiState);
    public abstract void setBook(BookUiModel book);

}
