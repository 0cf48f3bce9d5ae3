package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.talvaza.activity.R;

/**
 * This layout binds no variables, so the only pending-rebind flag is the initial full-refresh bit.
 */
public final class ContentListBindingImpl extends ListBinding {

    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        // Maps the content view id to slot 1 of the bindings array; slot 0 is the root.
        sViewIds.put(R.id.content, 1);
    }
    public long dirtyFlags = -1L;

    public ContentListBindingImpl(androidx.databinding.f_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.A(bindingComponent, root, 2, null, sViewIds));
    }
    private ContentListBindingImpl(androidx.databinding.f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RecyclerView) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Marks everything dirty and schedules the first rebind.
        y();
    }
    @Override
    public final void y() {
        synchronized (this) {
            // Bit 0x1 is the single "rebind all" flag for this layout.
            dirtyFlags = 0x1L;
        }
        D();
    }
    @Override
    public final boolean w() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean B(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void q() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
