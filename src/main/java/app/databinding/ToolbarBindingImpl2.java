/*
 * Concrete toolbar binding that maps the root Toolbar and the title view, then schedules a first
 * pass through invalidateAll. setVariable routes the model id to setModel and rejects every other
 * id. executeBindings only resets the dirty flags and writes nothing to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.baseAdapters.BR;

import app.ui.toolbar.EditorViewModel;
import jp.co.talvaza.activity.R;

public final class ToolbarBindingImpl2 extends ToolbarBinding2 {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the title needs an id entry, because the root Toolbar takes slot 0.
        sViewsWithIds.put(R.id.toolbarTitle, 1);
    }

    public long mDirtyFlags;

    public ToolbarBindingImpl2(Object bindingComponentObject, View view,
            Toolbar toolbar, TextView toolbarTitle) {
        super(bindingComponentObject, view, toolbar, toolbarTitle);
    }

    public ToolbarBindingImpl2(DataBindingComponent bindingComponent, View root) {
        // Maps two views: slot 0 holds the root toolbar and slot 1 the title found by its id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ToolbarBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (Toolbar) bindings[0], (TextView) bindings[1]);
        // Clears the tag used to find the root during mapping.
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object,
            int index) {
        switch (localFieldId) {
            default :
            return false;
        }
    }

    @Override
    public final void setModel(EditorViewModel model) {
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the model id, telling the caller the variable was accepted; a
        // value of another type under that id fails the cast.
        if (BR.model == variableId) {
            setModel((EditorViewModel) variable);
            return true;
        }
        return false;
    }
}
