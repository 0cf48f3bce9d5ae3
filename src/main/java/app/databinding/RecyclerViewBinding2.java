/*
 * Binds a layout whose only located view is a recycler view. It keeps a model reference but writes
 * nothing from it into the views. Its dirty flags only mark a pass as pending, and executeBindings
 * clears them without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.obbevan.ObbeVanViewModelContract;
import jp.co.talvaza.activity.R;

public final class RecyclerViewBinding2 extends AbstractRecyclerBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The recycler view is found by ID and placed in slot 1; slot 0 is the root layout,
        // located through its tag.
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    public long mDirtyFlags = -1L;
    public RecyclerViewBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private RecyclerViewBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[1]
        );
        final ConstraintLayout root1 = (ConstraintLayout) bindings[0];
        root1.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    /**
     * Only stores the reference. No flag is set and no rebind is requested, and executeBindings
     * reads nothing from the model.
     */
    @Override
    public final void setModel(ObbeVanViewModelContract model) {
        this.model = model;

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean B(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 2 alone marks a pass as pending for hasPendingBindings.
                mDirtyFlags = 2;
        }
        requestRebind();
    }
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
