/*
 * Data binding for the page-curl book layout. The constructor maps the root's views once into a
 * six-slot array using viewIdMap, passes five of them to the base class, tags the root and marks
 * everything dirty. The layout has no variables or observed fields, so executeBindings only clears
 * the dirty flag that invalidateAll sets.
 */
package app.pdf.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fi.harism.curl.CurlView;

import jp.co.talvaza.activity.R;

public final class CurlBookBinding extends CurlBookBindingBase {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts nonzero, so hasPendingBindings reports pending work until executeBindings clears it.
     */
    public long mDirtyFlags = -1L;
    static {
        // Each value is a slot in the mapBindings array; slot 0 is the root itself, which the
        // private constructor casts to FrameLayout.
        viewIdMap.put(R.id.book_loading, 1);
        viewIdMap.put(R.id.curlView, 2);
        viewIdMap.put(R.id.overlay, 3);
        viewIdMap.put(R.id.fastCover, 4);
        viewIdMap.put(R.id.pageCounter, 5);
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Nothing is observed, so a change never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set before requestRebind schedules executeBindings, which then resets it
            // to 0.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    public CurlBookBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five ids in viewIdMap; null means no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    // Views are mapped once and handed over to the real constructor.
    private CurlBookBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, so slot 4 (fastCover) comes before slot 3
        // (overlay).
        super(bindingComponent, root,
                (View) bindings[1],
                (CurlView) bindings[2],
                (TextView) bindings[4],
                (View) bindings[3],
                (TextView) bindings[5]);
        ((FrameLayout) bindings[0]).setTag(null);
        // Registers this binding on the root view before invalidateAll marks it dirty.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
}
