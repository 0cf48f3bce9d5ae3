/*
 * Binds a shelf ui model to the title and empty-count text views of a shelf block, and tracks
 * pending work in one dirty-flag word. setBookShelfList sets bit 0x1 and requests a rebind.
 * executeBindings later takes and clears the flags under the lock, and rewrites both texts when
 * the model bit or the initial bit is set. The constructor maps the views, clears their binding
 * tags and calls invalidateAll, so the first pass always writes the texts, even with a null model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;
import androidx.recyclerview.widget.RecyclerView;

import adapters.TextBindingAdapters;
import brirolia.BookShelfListGridItem;
import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.ui.book_shelves.model.BookShelfListUiModel;

/**
 * Binding of one shelf block of the book shelves grid (view_book_shelf_list_grid): the shelf's name
 * and its book count; the covers go to the shelf list by the grid view.
 */
public final class BookShelfListBinding3Impl extends BookShelfListBinding3 {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Puts the view with id shelfList in slot 3 of the mapped bindings array; the other slots
        // are filled from the layout's own binding tags.
        viewIdMap.put(R.id.shelfList, 3);
    }

    // dirty flag: bit 0 bookShelfList, bit 1 presenter, bit 2 initial binding
    public long dirtyFlags = 0xffffffffffffffffL;

    public BookShelfListBinding3Impl(DataBindingComponent bindingComponent, View root) {
        // Maps four views from root into an array indexed 0 to 3, which the private constructor
        // then casts to the expected view types.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private BookShelfListBinding3Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (RecyclerView) bindings[3], (TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.emptyText.setTag(null);
        // Tagging root with this binding lets the data binding library find this binding again
        // from the view.
        root.setTag(R.id.dataBinding, this);
        // Replaces the all-ones starting flags with the initial bit 0x4 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public final void setBookShelfList(BookShelfListUiModel bookShelfList) {
        this.mBookShelfList = bookShelfList;
        // The bit is set under the lock because executeBindings reads and clears the same word
        // under it.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that every property may have changed.
        notifyPropertyChanged(BR._all);
        requestRebind();
    }

    @Override
    public final void setPresenter(BookShelfListGridItem.BookShelfClickListener presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear happen in one locked step, so a setter that runs during the pass
            // sets a bit that the next pass still sees.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BookShelfListUiModel bookShelfList = this.mBookShelfList;
        // Mask 0x5 covers the model bit and the initial bit. After setBookShelfList the flags are
        // 0x1, and 0x1 & 0x5 = 1, so both texts are rewritten. A null model writes null into both.
        if ((dirtyFlags & 0x5L) != 0) {
            TextBindingAdapters.setText(this.titleText, bookShelfList != null ? bookShelfList.getBookShelfName() : null);
            TextBindingAdapters.setText(this.emptyText, bookShelfList != null ? bookShelfList.getNumberOfBooksAsText() : null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit, including the presenter bit 0x2, waits for the next pass.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
