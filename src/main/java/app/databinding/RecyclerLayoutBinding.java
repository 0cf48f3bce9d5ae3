/*
 * Binding for a layout with no variables: a root constraint layout holding a recycler view. The
 * constructor looks up both views through mapBindings, passes the recycler view to the base,
 * clears the root's binding tag and registers itself on the root view. A single dirty bit records
 * that the initial pass is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.talvaza.activity.R;

public final class RecyclerLayoutBinding extends RecyclerBinding {

    /**
     * Maps the recycler view id to slot 1 of a two-slot array; slot 0 is the root layout.
     */
    public static final SparseIntArray                      viewIds       = new SparseIntArray();
    public long                                             dirtyFlags    = -1L;

    @Override
    public final boolean onFieldChange(int variableId, Object value, int queryId) {
        return false;
    }


    static {
        viewIds.put(R.id.recyclerView, 1);
    }

    public RecyclerLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIds));
    }

    private RecyclerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so executing only clears the pending bit, and hasPendingBindings
            // then reports false.
            dirtyFlags = 0;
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
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
