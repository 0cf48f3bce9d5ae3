/*
 * Binds the tab item layout, which declares no variables. It only hands the root ConstraintLayout
 * to the parent class, while the image, text and hit count views are found by id but not kept. Its
 * single dirty bit just lets the binding lifecycle run one empty pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import jp.co.talvaza.activity.R;

public final class TabItemBinding extends ContainerBinding2 {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_image, 1);
        sViewsWithIds.put(R.id.tab_text, 2);
        sViewsWithIds.put(R.id.hit_num, 3);
    }

    public long dirtyFlags;

    public TabItemBinding(Object pBindingComponent, View pRoot, ConstraintLayout rootLayout) {
        super(pBindingComponent, pRoot, rootLayout);
    }

    public TabItemBinding(DataBindingComponent bindingComponent, View root) {
        // There are four slots: 0 is the root and the ids listed above fill 1 to 3; only slot 0 is
        // read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private TabItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);
        // setRootTag stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever requests a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag ends the pending pass; there are no views to update.
            this.dirtyFlags = 0;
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
