/*
 * Wires the settings sheet's close button to the bound ZensaTecViewModel through a
 * PositionClickListener whose callback is this binding. The constructor maps three views, creates
 * that listener and calls invalidateAll. The first executeBindings sees bit 0x2 and installs the
 * listener, while setItems only stores the model and sets 0x1, which changes no view. A click runs
 * onItemClick, which reads the model at click time, so a model set after binding is still the one
 * called.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.talvaza.activity.R;
import listeners.PositionClickListener;
import zensatec.ZensaTecViewModel;

/**
 * The settings sheet: the close button goes back through the view model. Bits: 0x1 items,
 * 0x2 full rebind.
 */
public final class ItemListBindingImpl extends ItemListBinding implements PositionClickListener.PositionClickCallback {
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        // Puts the list view with id pdf_setting_list in slot 2 of the mapped bindings array.
        sViewIds.put(R.id.pdf_setting_list, 2);
    }

    public long dirtyFlags = -1L;
    public final LinearLayout mboundView0;
    public final PositionClickListener mCallback1;

    public ItemListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewIds));
    }

    private ItemListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes the close button and slot 2 the list view; slot 0 is the root
        // LinearLayout kept below.
        super(bindingComponent, root, (ImageView) bindings[1], (RecyclerView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.closeButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The listener is created once and kept, so every full pass installs the same object. The
        // 1 is passed to PositionClickListener, and onItemClick ignores its position argument.
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites the all-ones starting value, leaving only the full-rebind bit set.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void setItems(ZensaTecViewModel items) {
        this.items = items;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies under BR.viewModel, the same id that setVariable accepts.
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only the full-rebind bit attaches the listener. After setItems the flags are 0x1, and
        // 0x1 & 0x2 = 0, so the listener installed by the first pass stays.
        if ((dirtyFlags & 0x2L) != 0) {
            this.closeButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onItemClick(int position) {
        ZensaTecViewModel items = this.items;
        // With no model stored, a click does nothing.
        if (items != null) {
            items.onBackClicked();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only BR.viewModel, storing the value as items; any other id returns false and
        // stores nothing.
        if (BR.viewModel == variableId) {
            setItems((ZensaTecViewModel) variable);
            return true;
        }
        return false;
    }
}
