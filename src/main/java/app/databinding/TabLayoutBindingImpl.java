/*
 * Binds a layout made of a ConstraintLayout root and one TabLayout, with no variables. The
 * constructor finds both views by binding tag, clears those tags and schedules a first pass. That
 * pass, keyed on the initial bit, sets the TabLayout's selected listener to null. Later passes
 * change nothing until invalidateAll runs again.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import jp.co.talvaza.activity.R;

public final class TabLayoutBindingImpl extends TabBinding {

    public TabLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the root and 1 is the tab layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private TabLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (TabLayout) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.tabLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Only invalidateAll sets a bit that this mask covers, so the listener is cleared on the
        // first pass and after each full invalidation.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tabLayout.setOnTabSelectedListener(null);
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
