/*
 * Binds a book cover view to a selection flag, a row listener and a cover model. Each setter
 * stores its value, sets its bit in dirtyFlags and requests a rebind. executeBindings then takes
 * and clears those bits under the instance lock and updates only the views the bits cover. Clicks
 * on the icon frame reach onItemClick through mCallback1, which calls whatever listener is set at
 * the moment of the click.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import brirolia.BookShelfListRowBookItem;
import app.cover.BookCoverLoader;
import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.ui.my_books.model.BookCoverUiModel;
import jp.co.talvaza.activity.ui.my_books.model.BookUiModel;
import listeners.PositionClickListener;

public final class BookCoverBindingImpl2 extends BookCoverBinding2 implements PositionClickListener.PositionClickCallback {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.icon, 3);
    }

    public final PositionClickListener mCallback1;
    public final FrameLayout iconFrame;

    public BookCoverBindingImpl2(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root layout, 1 the cover image and 2 the icon frame, all found by
        // binding tag; 3 is the icon, placed there by viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private BookCoverBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (ImageView) bindings[1]
        );
        this.coverView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.iconFrame = (FrameLayout) bindings[2];
        this.iconFrame.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The id 1 comes back to onItemClick as positionIndex, which onItemClick does not use.
        this.mCallback1 = new PositionClickListener(this, 1);
        // Field initializers have already set dirtyFlags to all ones; this call narrows it to the
        // initial bit 0x10 before the first pass.
        invalidateAll();
    }

    @Override
    public final boolean B(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void setSelected(Boolean Selected) {
        this.selected = Selected;
        // The lock keeps a bit set here from being lost between executeBindings reading dirtyFlags
        // and resetting it.
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public final void setListener(BookShelfListRowBookItem.RowBookListener Listener) {
        this.listener = Listener;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public final void setCoverModel(BookCoverUiModel CoverModel) {
        this.coverModel = CoverModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public final void setBookUiModel(BookUiModel BookUiModel) {
    }

    @Override
    public final void onItemClick(int positionIndex) {
        // localize variables for thread safety
        BookShelfListRowBookItem.RowBookListener listener = this.listener;
        if (listener != null) {
            listener.onRowBookClick();
        }
    }

    @Override
    public final void executeBindings() {
        // The copy and the reset happen under one lock, so a setter called during the pass sets a
        // fresh bit for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        Boolean selected = this.selected;
        BookCoverUiModel coverModel = this.coverModel;
        boolean selectedUnboxed = false;
        // selected ? View.VISIBLE : View.GONE
        int selectedViewVISIBLEViewGONE = 0;

        // 0x12 means selected (0x2) or initial (0x10). For example, after setSelected(true)
        // safeUnbox gives true and the frame gets VISIBLE (0); a null flag unboxes to false and
        // gives GONE (8).
        if ((dirtyFlags & 0x12L) != 0) {
            selectedUnboxed = ViewDataBinding.safeUnbox(selected);
            if ((dirtyFlags & 0x12L) != 0) {
                if (selectedUnboxed) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            selectedViewVISIBLEViewGONE = ((selectedUnboxed) ? (0) : (8));
        }
        // A new cover model or the initial pass reloads the cover, and a null model is still
        // handed to the loader.
        if ((dirtyFlags & 0x18L) != 0) {
            BookCoverLoader.loadCover(this.coverView, coverModel);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.iconFrame.setVisibility(selectedViewVISIBLEViewGONE);
        }
        // The listener is attached only on the initial pass, because mCallback1 never changes and
        // the row listener is read when a click happens.
        if ((dirtyFlags & 0x10L) != 0) {
            this.iconFrame.setOnClickListener(mCallback1);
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
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }
    // dirty flag: bit 1 selected, bit 2 listener, bit 3 coverModel, bit 4 initial binding
    public long dirtyFlags = 0xffffffffffffffffL;
}
