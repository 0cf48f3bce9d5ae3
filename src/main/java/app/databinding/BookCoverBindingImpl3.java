/*
 * Binds a book cover row. Each setter stores its variable, ORs a bit into dirtyFlags and requests
 * a rebind; executeBindings later snapshots and clears those bits to decide which views to
 * refresh. Bit 1 marks the cover model, 2 the action listener, 4 the item, and 8 a full rebind set
 * by invalidateAll. Title and author text come from the item's book and its memo, and the cover
 * image comes from the cover model. Taps on the container reach onItemClick, which forwards the
 * current item's book to the action listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.baseAdapters.BR;

import app.pdf.memo.BookCoverActions;
import app.cover.BookCoverLoader;
import adapters.TextBindingAdapters;
import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.data.book.entity.BookMemo;
import jp.co.talvaza.activity.data.book.entity.BookWithDownload;
import jp.co.talvaza.activity.ui.my_books.model.BookCoverUiModel;
import listeners.PositionClickListener;

public final class BookCoverBindingImpl3 extends BookCoverBinding3 implements PositionClickListener.PositionClickCallback {

    /**
     * Maps layout view ids to slots in the array that mapBindings fills. The barrier and arrow go
     * to slots 4 and 5, while slots 0 to 3 hold the container, title, cover and author views.
     */
    public static final                    SparseIntArray                  viewIds        = new SparseIntArray();
    public                                 long                            dirtyFlags     = -1L;
    public final                           ConstraintLayout                container;
    /**
     * One listener with callback id 1 serves the whole row, so onItemClick does not look at the
     * position it receives.
     */
    public final                           PositionClickListener           clickListener;

    @Override
    public void onItemClick(int position) {
        // Both the listener and the item are read at tap time, so a listener set after the last
        // rebind is still used. If either is null, the tap does nothing.
        if (bookCoverActions != null && bookCoverItem != null) {
            bookCoverActions.onBookClick(bookCoverItem.book);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field ever asks for a rebind, which matches the zero
        // observable fields passed to the base.
        return false;
    }

    static {
        viewIds.put(R.id.barrier, 4);
        viewIds.put(R.id.arrow, 5);
    }

    public BookCoverBindingImpl3(DataBindingComponent bindingComponent, View root) {
        // Six slots: the four tagged views plus the two ids from viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    private BookCoverBindingImpl3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1],
                (TextView) bindings[3],
                (ImageView) bindings[2]);
        ImageView arrowView = (ImageView) bindings[5];
        Barrier barrier = (Barrier) bindings[4];
        // Clears the binding tags that mapBindings used to locate these views.
        this.titleView.setTag(null);
        this.authorView.setTag(null);
        this.coverView.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        // Registering this object on the root lets DataBindingUtil.getBinding return it from the
        // view.
        root.setTag(R.id.dataBinding, this);
        this.clickListener = new PositionClickListener(this, 1);
        // Marks a full rebind (bit 8), so the first executeBindings fills every view and attaches
        // the click listener.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The snapshot and clear happen under the lock, so a setter running on another thread
        // during binding leaves its bit for the next pass instead of having it wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        BookCoverUiModel bookCover = this.bookCover;

        BookCoverActions.BookCoverItem bookCoverItem = this.bookCoverItem;
        String titleViewBookCoverItemBookGetFilename = null;
        String authorViewBookCoverItemBookMemoContent = null;

        boolean flagCover;
        // True for bit 1 (cover changed) or bit 8 (full rebind). For example, after only
        // setBookCover the flags are 1: 1 & 9 is 1, so the cover is rebound, while 1 & 12 is 0, so
        // the text is left alone.
        flagCover = (dirtyFlags & 9) > 0;
        boolean flagItem;
        flagItem = (dirtyFlags & 12) > 0;

        BookWithDownload bookCoverItemBook = null;
        BookMemo bookCoverItemBookMemo = null;

        // Each step is null-guarded, so a missing item, book or memo leaves the matching string
        // null, and the text views are then set from null.
        if (flagItem) {
            if (bookCoverItem != null) {
                bookCoverItemBook = bookCoverItem.book;
            }
            if (bookCoverItemBook != null) {
                titleViewBookCoverItemBookGetFilename = bookCoverItemBook.getFilename();
                bookCoverItemBookMemo = bookCoverItemBook.getMemo();
            }
            if (bookCoverItemBookMemo != null) {
                authorViewBookCoverItemBookMemoContent = bookCoverItemBookMemo.getContent();
            }
        }

        if (flagItem) {
            TextBindingAdapters.setText(titleView, titleViewBookCoverItemBookGetFilename);
            TextBindingAdapters.setText(authorView, authorViewBookCoverItemBookMemoContent);
        }

        if (flagCover) {
            BookCoverLoader.bindCover(coverView, bookCover);
        }

        // The click listener is attached only on a full rebind. Later variable changes never need
        // to replace it, because the callback reads the fields itself.
        if ((dirtyFlags & 8) != 0) {
            this.container.setOnClickListener(clickListener);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Maps the layout's variable ids to the typed setters. Any other id returns false, so a
        // caller can tell the variable was not taken.
        if (variableId == BR.viewModel) {
            setBookCoverActions((BookCoverActions.BookCoverActionListener) variable);
        } else if (variableId == BR.item) {
            setBookCoverItem((BookCoverActions.BookCoverItem) variable);
        } else if (variableId == BR.bookCover) {
            setBookCover((BookCoverUiModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setBookCoverActions(BookCoverActions.BookCoverActionListener bookCoverActions) {
        this.bookCoverActions = bookCoverActions;
        synchronized (this) {
            // Bit 2 alone refreshes no views; the new listener takes effect only through
            // onItemClick.
            dirtyFlags |= 2;
        }

        notifyPropertyChanged(BR.viewModel);
        requestRebind();

    }
    @Override
    public void setBookCoverItem(BookCoverActions.BookCoverItem bookCoverItem) {
        this.bookCoverItem = bookCoverItem;
        synchronized (this) {
            dirtyFlags |= 4;
        }

        notifyPropertyChanged(BR.item);
        requestRebind();

    }
    @Override
    public void setBookCover(BookCoverUiModel bookCover) {
        this.bookCover = bookCover;
        synchronized (this) {
            dirtyFlags |= 1;
        }

        notifyPropertyChanged(BR.bookCover);
        requestRebind();

    }
}
