/*
 * Binding for a caption footer layout that declares no variables. The constructor looks up the
 * root layout and the caption text view, clears the root's binding tag and registers itself on the
 * root. The dirty flag only tracks whether the single initial pass has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import jp.co.talvaza.activity.R;

public final class CaptionBindingImpl extends CaptionBinding3 {

    /**
     * Maps the caption view id to slot 1 of the two-slot array; slot 0 is the root layout.
     */
    public static final    SparseIntArray                     viewIds       = new SparseIntArray();
    public                 long                               dirtyFlags    = -1L;

    @Override
    public final boolean onFieldChange(int variableId, Object value, int queryId) {
        return false;
    }

    static {
        viewIds.put(R.id.caption, 1);
    }


    public CaptionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIds));
    }

    private CaptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange never has anything to react to.
        super(0, root, bindingComponent);
        TextView captionView = (TextView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the single dirty bit, so hasPendingBindings reports true until the first
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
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
