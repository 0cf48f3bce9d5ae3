/*
 * Binding with no variables for a single ConstraintLayout root. Its only state is a dirty flag
 * that invalidateAll sets and executeBindings clears, so it reports pending work until its first
 * rebind.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.talvaza.activity.R;

public final class EmptyStateBinding extends BaseBinding {
    public long dirtyFlags = -1L;

    @Override
    public final boolean onFieldChange(int index, Object arg1, int sourceId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to push to views, so clearing the flag is the whole rebind.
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
            // Any nonzero value makes hasPendingBindings true, and 0x1 is the only bit this class
            // uses.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public EmptyStateBinding(DataBindingComponent bindingComponent, View root) {
        // One view and no id table, so only the root is mapped, at bindings[0].
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private EmptyStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(0, root, bindingComponent);
        ((ConstraintLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
