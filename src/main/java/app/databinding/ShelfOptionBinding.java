/*
 * Gives typed access to a menu row's icon, label and count views and binds nothing else. The
 * constructor maps the three ids into slots 1 to 3 and tags the root with this binding. Every
 * binding method is a no-op, so the holder of the binding writes the views directly, and nothing
 * is ever pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.talvaza.activity.R;

/**
 * Binding of view_my_books_menu_row (one My books menu row: icon, label, count). The layout
 * declares no variables: MyBooksMenuRowView sets the views itself.
 */
public class ShelfOptionBinding extends ViewDataBinding {
    /**
     * Slot 0 is left for the root; the three views are found by id and placed at slots 1 to 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.label, 2);
        sViewsWithIds.put(R.id.count, 3);
    }

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final TextView countView;

    public ShelfOptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    /**
     * Does not call invalidateAll, since there is nothing to bind.
     */
    private ShelfOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.iconView = (ImageView) bindings[1];
        this.labelView = (TextView) bindings[2];
        this.countView = (TextView) bindings[3];
        // Clears the root's plain tag, then stores the binding under R.id.dataBinding.
        root.setTag(null);
        root.setTag(R.id.dataBinding, this);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Always false: no variable is declared, so every id is rejected.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so a request to run pending bindings finds nothing to do.
        return false;
    }

    @Override
    public void invalidateAll() {
    }
}
