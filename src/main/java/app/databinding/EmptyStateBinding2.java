/*
 * Binds a static empty-state layout of title, body, icon and description that has no variables and
 * no observed data, so a binding pass only clears its dirty flags. The views are placed in a
 * five-slot array whose slot 0 is the root layout, which is located through its tag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.talvaza.activity.R;

public final class EmptyStateBinding2 extends ViewBindingBase2 {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Gives each view ID its slot in the bindings array, so mapBindings can find these views
        // by ID.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_state_title, 1);
        sViewsWithIds.put(R.id.empty_state_body, 2);
        sViewsWithIds.put(R.id.empty_state_icon, 3);
        sViewsWithIds.put(R.id.description, 4);
    }

    public long mDirtyFlags = -1L;
    public EmptyStateBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private EmptyStateBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(0, root, bindingComponent);
        final TextView description = (TextView) bindings[4];
        final TextView emptyStateBody = (TextView) bindings[2];
        final ImageView emptyStateIcon = (ImageView) bindings[3];
        final TextView emptyStateTitle = (TextView) bindings[1];
        final ConstraintLayout root1 = (ConstraintLayout) bindings[0];
        root1.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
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

    /**
     * Nothing is observed here, so every field change is reported as not handled.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 2 only marks a pass as pending: hasPendingBindings reports true until
                // executeBindings clears it.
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

    /**
     * Returning false tells callers the variable was not set, and no rebind is scheduled.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
