/*
 * Holds the four child views of one My books row, found by id in bind, and fills them from the
 * row's UI models. A caller binds a row view once, then sets the book model, the cover model and
 * the two listeners. Each setter writes straight to the views, so the last call wins and nothing
 * is observed or deferred.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import adapters.ViewBindingAdapters;

import book.list.MyBooksRowListItem;

import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.ui.my_books.DownloadStateView;
import jp.co.talvaza.activity.ui.my_books.model.BookCoverUiModel;
import jp.co.talvaza.activity.ui.my_books.model.BookUiModel;

/**
 * Binding for one row of the My books list view (item_my_book_row_list): the book's title and
 * read state, its cover title and its download state.
 */
public final class MyBooksItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView coverTitle;
    public final TextView title;
    public final TextView readText;
    public final DownloadStateView downloadState;

    private MyBooksItemBinding(ConstraintLayout rootView, TextView coverTitle, TextView title, TextView readText, DownloadStateView downloadState) {
        this.rootView = rootView;
        this.coverTitle = coverTitle;
        this.title = title;
        this.readText = readText;
        this.downloadState = downloadState;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MyBooksItemBinding bind(View view) {
        // The row view itself must be the ConstraintLayout, or the cast throws ClassCastException;
        // each child is looked up once here and kept in a final field.
        return new MyBooksItemBinding((ConstraintLayout) view,
                view.findViewById(R.id.my_books_item_cover_title),
                view.findViewById(R.id.my_books_item_title),
                view.findViewById(R.id.my_books_item_read_text),
                view.findViewById(R.id.my_books_item_download_state));
    }

    /**
     * Shows the book's title and read state (the page read only for a book being read); the
     * download state view follows the same book and shows only while it downloads or waits to.
     */
    public void setBookUi(BookUiModel bookUi) {
        title.setText(bookUi.getBookTitle());
        // A blank book, or one not being read, gets an empty string rather than no call, so text
        // left from an earlier bind of the same view is cleared.
        readText.setText(bookUi.isBlankBook() || !bookUi.isReading() ? "" : bookUi.getReadText());
        ViewBindingAdapters.setVisible(downloadState, bookUi.isDownloadStateViewVisible());
        // The view gets the whole model and reads the download state from it itself; its
        // visibility is set just before from the same model.
        downloadState.setBookUiModel(bookUi);
    }

    public void setBookCover(BookCoverUiModel bookCover) {
        coverTitle.setText(bookCover.getBookTitle());
    }

    /** The row's listener answers the download state view's cancel taps. */
    public void setDownloadState(DownloadStateView.DownloadStateListener listener) {
        downloadState.setCancelListener(listener);
    }

    /** A tap on the row hands its book to the row listener; a long press asks it to select the book. */
    public void setRowListener(MyBooksRowListItem.RowListener listener, BookUiModel bookUi) {
        // The lambdas capture bookUi, so this must be called again whenever the row shows another
        // book, or taps report the old one.
        rootView.setOnClickListener(v -> listener.onBookSelected(bookUi.getBook()));
        // The listener's boolean becomes the long-click result: true consumes the press, false
        // lets it go on as a normal press.
        rootView.setOnLongClickListener(v -> listener.isBookSelectable(bookUi.getBook()));
    }
}
