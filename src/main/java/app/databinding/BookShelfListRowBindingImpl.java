/*
 * Binds a book shelf row to a UI model and a click listener. setUiModel and setRowListener set
 * bits 0x1 and 0x2 and request a rebind. When the model bit or the initial bit is set,
 * executeBindings reads the model's text getters and writes them through TextBindingAdapters. The
 * row's click listener is attached only on the initial pass, and onItemClick reads the current
 * model and listener at click time, so a later setRowListener needs no view update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import adapters.TextBindingAdapters;
import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.ui.book_shelves.BookShelfListRowView;
import jp.co.talvaza.activity.ui.book_shelves.model.BookShelfListUiModel;
import listeners.PositionClickListener;

public final class BookShelfListRowBindingImpl extends BookShelfListBinding5 implements PositionClickListener.PositionClickCallback {

    /**
     * These views are found by id rather than by binding tag: the view-all button goes to slot 4,
     * the title-number view to 5 and the recycler view to 6.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.viewAllButton, 4);
        viewIdMap.put(R.id.group_title_number, 5);
        viewIdMap.put(R.id.recyclerView, 6);
    }
    public final PositionClickListener mCallback1;

    public BookShelfListRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 to 3 come from binding tags and 4 to 6 come from viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }
    private BookShelfListRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[3]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.bookShelfListRow.setTag(null);
        this.groupTitle.setTag(null);
        this.groupTitleNumber.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.mCallback1 = new PositionClickListener(this, 1);
        // Leaves only the initial bit 0x4 set, and both masks in executeBindings include that bit.
        invalidateAll();
    }

    @Override
    public final boolean B(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void setRowListener(BookShelfListRowView.BookClickListener RowListener) {
        this.rowListener = RowListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Sends this variable's id, 14, to any property-change callbacks registered on the
        // binding.
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public final void setUiModel(BookShelfListUiModel UiModel) {
        this.uiModel = UiModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public final void onItemClick(int positionIndex) {
        // localize variables for thread safety
        BookShelfListUiModel UiModel = uiModel;
        BookShelfListRowView.BookClickListener RowListener = rowListener;
        // A click does nothing until both setters have supplied values; the model's shelf is read
        // at click time.
        if (RowListener != null && UiModel != null) {
            RowListener.onBookClicked(UiModel.getBookShelf());
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen under one lock, so setter calls made during the
            // pass queue another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        BookShelfListUiModel UiModel = uiModel;
        // uiModel.bookShelfName
        String UiModelBookShelfName = null;
        // uiModel.numberOfBooksAsText
        String UiModelNumberOfBooksAsText = null;

        // 0x5 means uiModel (0x1) or initial (0x4), so a listener change alone (0x2) skips the
        // text update. With a null model both strings stay null and are still written.
        if ((dirtyFlags & 0x5L) != 0) {
            if (UiModel != null) {
                UiModelNumberOfBooksAsText = UiModel.getNumberOfBooksAsText();
                UiModelBookShelfName = UiModel.getBookShelfName();
            }
        }
        // Runs only on the initial pass or after invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            this.bookShelfListRow.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextBindingAdapters.setText(this.groupTitle, UiModelNumberOfBooksAsText);
            TextBindingAdapters.setText(this.groupTitleNumber, UiModelBookShelfName);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    // dirty flag: bit 0 uiModel, bit 1 rowListener, bit 2 initial binding
    public long dirtyFlags = 0xffffffffffffffffL;
}
