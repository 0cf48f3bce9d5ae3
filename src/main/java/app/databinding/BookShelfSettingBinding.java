/*
 * Binding for a layout with no variables. It finds the root constraint layout and the preview
 * shelf view and hands them to the base binding. It keeps a single dirty bit that invalidateAll
 * sets and executeBindings clears, since there is nothing to bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.ui.my_books_background_setting.PreviewBookShelfView;

public final class BookShelfSettingBinding extends PreviewBookShelfBinding  {

    /**
     * Maps the title and shelf view ids to slots 1 and 2; slot 0 is the root layout.
     */
    public static final SparseIntArray                      viewIds       = new SparseIntArray();
    public long                                             dirtyFlags;

    @Override
    public final boolean onFieldChange(int variableId, Object value, int queryId) {
        return false;
    }


    static {
        viewIds.put(R.id.title, 1);
        viewIds.put(R.id.shelf, 2);
    }

    public BookShelfSettingBinding(Object bindingComponent, View root, ConstraintLayout rootLayout, PreviewBookShelfView bookShelfView) {
        super(bindingComponent, root, rootLayout, bookShelfView);
    }

    public BookShelfSettingBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root layout at 0, the title at 1 and the shelf at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private BookShelfSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (PreviewBookShelfView) bindings[2]);
        rootLayout.setTag(null);
        // setRootTag records this binding on the root view so it can be found from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // With no variables there is nothing to apply, so executing only clears the pending bit,
        // and hasPendingBindings then reports false.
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
