/*
 * Binds a book-shelf list row: a LinearLayout root that wraps a BookShelfListGridView. The setters
 * store the listener and the ui model, flag them dirty and request a rebind, but executeBindings
 * only attaches the root click listener, and only on a full invalidate. A click goes through
 * mCallback1 into onItemClick, which reads the current listener and model at click time, so later
 * setter calls take effect without a view update.
 */
package app.databinding;

import android.util.SparseIntArray;
import androidx.databinding.library.baseAdapters.BR;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import brirolia.BookShelfListGridItem;
import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.ui.book_shelves.BookShelfListGridView;
import jp.co.talvaza.activity.ui.book_shelves.model.BookShelfListUiModel;
import listeners.PositionClickListener;

public final class BookShelfListBinding2 extends BookShelfListBinding implements PositionClickListener.PositionClickCallback {
    /**
     * Dirty bits: 0x1 ui model set, 0x2 listener set, 0x4 full invalidate from invalidateAll.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // The grid view lands at bindings[1] and is handed to the superclass constructor, while
        // index 0 is the root.
        viewsWithIds.put(R.id.bookShelfListGridView, 1);
    }


    @Override
    public final boolean onFieldChange(int index, Object arg1, int sourceId) {
        return false;
    }


    @Override
    public final void setListener(BookShelfListGridItem.BookShelfClickListener listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }


    @Override
    public final void setUiModel(BookShelfListUiModel uiModel) {
        this.uiModel = uiModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }


    @Override
    public final void onItemClick(int position) {

        // Both fields are copied to locals once, so the null check and the call see the same
        // references.
        BookShelfListUiModel model = uiModel;

        BookShelfListGridItem.BookShelfClickListener listener = this.listener;

        // If either value is null the click is dropped, and the position argument is not used.
        if (listener != null && model != null) {

            listener.onBookShelfSelected(model.getBookShelf());
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 0x4 matters here, so setting the model (0x1) or the listener (0x2) rebinds
        // without touching any view.
        if ((dirtyFlags & 0x4L) != 0) {


            this.rootLayout.setOnClickListener(mCallback1);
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
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public BookShelfListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewsWithIds));
    }

    private BookShelfListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (BookShelfListGridView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);
        // Created before invalidateAll, so the rebind it schedules has a listener to attach to the
        // root.
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }


    public final PositionClickListener mCallback1;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // An unknown variable id returns false, so the caller can tell the variable is not part of
        // this layout.
        if (BR.listener == variableId) {
            setListener((BookShelfListGridItem.BookShelfClickListener) variable);
        } else if (BR.model == variableId) {
            setUiModel((BookShelfListUiModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
