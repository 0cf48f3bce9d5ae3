/*
 * Binds a toolbar layout with a title text and a back button that is a TextViewWithDrawable; the
 * layout declares no variables. The constructor maps the views, clears the toolbar's tag,
 * registers on the root and schedules a pass that only clears the dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.ui.common.TextViewWithDrawable;

public final class ToolbarWithBackBindingImpl extends DrawableToolbarBinding {

    /**
     * The title goes to slot 1 and the back button to slot 2; the tagged toolbar root is slot 0.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.toolbarTitle, 1);
        viewIdMap.put(R.id.back_button, 2);
    }

    public ToolbarWithBackBindingImpl(Object bindingComponent, View root, TextViewWithDrawable backButton, Toolbar toolbar, TextView toolbarTitle) {
        super(bindingComponent, root, backButton, toolbar, toolbarTitle);
    }

    public ToolbarWithBackBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private ToolbarWithBackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders the slots into the superclass's parameter order: back button, toolbar, title.
        this(bindingComponent, root, (TextViewWithDrawable) bindings[2], (Toolbar) bindings[0], (TextView) bindings[1]);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    // dirty flag
    public long dirtyFlags;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
