/*
 * Wraps the views of a shelf cell, found by id. Nothing is observed or scheduled: the setters only
 * store their value, and the views change only when executePendingBindings runs. Set the book,
 * cover and listener first, then call executePendingBindings. After a later setter call, calling
 * it again is what makes the change visible.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.cover.BookCoverLoader;

import book.list.BookItem.BookItemListener;

import jp.co.talvaza.activity.R;

import jp.co.talvaza.activity.ui.my_books.model.BookCoverUiModel;
import jp.co.talvaza.activity.ui.my_books.model.BookUiModel;

/**
 * Binding for one book cell of a shelf (item_books). The book, cover and listener are stored by
 * their setters and applied to the views by executePendingBindings.
 */
public final class BookItemBinding implements ViewBinding {
    public final ConstraintLayout content;
    public final ImageView coverImage;
    public final TextView authorText;
    public final FrameLayout bookDescribeContainer;
    public final TextView readText;

    private BookUiModel book;
    private BookCoverUiModel bookCover;
    private BookItemListener uiState;

    private BookItemBinding(ConstraintLayout content, ImageView coverImage, TextView authorText, FrameLayout bookDescribeContainer, TextView readText) {
        this.content = content;
        this.coverImage = coverImage;
        this.authorText = authorText;
        this.bookDescribeContainer = bookDescribeContainer;
        this.readText = readText;
    }

    /**
     * findViewById returns null for an id missing from the view, and the constructor keeps such
     * nulls, so bind only item_books views. The cast fails unless the view is a ConstraintLayout.
     */
    public static BookItemBinding bind(View view) {
        return new BookItemBinding((ConstraintLayout) view,
                view.findViewById(R.id.book_item_cover_image),
                view.findViewById(R.id.book_item_author_text),
                view.findViewById(R.id.book_item_describe_container),
                view.findViewById(R.id.book_item_read_text));
    }

    @Override
    public ConstraintLayout getRoot() {
        return content;
    }

    public BookUiModel getBook() {
        return book;
    }

    public void setBook(BookUiModel book) {
        this.book = book;
    }

    public BookCoverUiModel getBookCover() {
        return bookCover;
    }

    public void setBookCover(BookCoverUiModel bookCover) {
        this.bookCover = bookCover;
    }

    public BookItemListener getUiState() {
        return uiState;
    }

    public void setUiState(BookItemListener uiState) {
        this.uiState = uiState;
    }

    /**
     * Shows the stored book: a blank (filler) cell shows nothing and takes no taps. A tap opens or
     * downloads the book and a long press selects it (the listener's names are routed crosswise,
     * as MyBooksViewModel3 describes).
     */
    public void executePendingBindings() {
        // A null book counts as blank too, which guards every later book dereference. The cell
        // turns INVISIBLE rather than GONE, so it keeps its space in the layout.
        boolean blank = book == null || book.isBlankBook();
        content.setVisibility(blank ? View.INVISIBLE : View.VISIBLE);
        // authorText shows the cover model's book title. With no cover model the text is cleared,
        // but the image keeps whatever it showed before.
        authorText.setText(blank || bookCover == null ? "" : bookCover.getBookTitle());
        if (!blank && bookCover != null) {
            BookCoverLoader.bindCover(coverImage, bookCover);
        }
        // The page read shows only for a book being read (downloaded, with its page count).
        readText.setText(blank || !book.getBook().isReading() ? "" : book.getReadText());
        // Clearing both listeners means a cell that turns blank, or loses its listener, no longer
        // acts on taps for the book it showed before.
        if (blank || uiState == null) {
            content.setOnClickListener(null);
            content.setOnLongClickListener(null);
            return;
        }
        // Copying to locals makes the lambdas keep this pass's book and listener even if the
        // setters change the fields before the next call.
        BookItemListener listener = uiState;
        BookUiModel shown = book;
        content.setOnClickListener(v -> listener.onBookLongClick(shown.getBook()));
        // onBookClick's boolean result tells the view whether the long press was consumed.
        content.setOnLongClickListener(v -> listener.onBookClick(shown.getBook()));
    }
}
