/*
 * Concrete binding for the filter empty-state layout, which has no variables and no expressions.
 * The public constructor maps the layout's four views into an array whose slots come from
 * sViewsWithIds. The private constructor reads that array, tags the root view with this binding
 * and calls invalidateAll so that a first pass is scheduled. executeBindings only clears the dirty
 * flags, so hasPendingBindings becomes false after that first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.co.talvaza.activity.R;

public final class FilterEmptyStateBindingImpl extends FilterEmptyStateBinding {

    /**
     * Maps each child view id to its slot in the bindings array; slot 0 holds the root
     * ConstraintLayout, so the root needs no entry.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.filter_empty_state_title, 1);
        sViewsWithIds.put(R.id.filter_empty_state_icon, 2);
        sViewsWithIds.put(R.id.filter_empty_state_description, 3);
    }

    /**
     * Starts at -1 so every bit reads dirty; the constructor's invalidateAll then narrows it to
     * 0x2.
     */
    public long mDirtyFlags = -1L;

    public FilterEmptyStateBindingImpl(androidx.databinding.DataBindingComponent selector, View view) {
        this(selector, view, ViewDataBinding.mapBindings(selector, view, 4, null, sViewsWithIds));
    }

    private FilterEmptyStateBindingImpl(androidx.databinding.DataBindingComponent selector, View view,
            Object[] bindings) {
        super(0, view, selector
            );
        TextView filterEmptyStateDescriptionTextView = (TextView) bindings[3];
        ImageView filterEmptyStateIconImageView = (ImageView) bindings[2];
        TextView filterEmptyStateTitleTextView = (TextView) bindings[1];
        ConstraintLayout constraintLayout_DataBinder = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root.
        constraintLayout_DataBinder.setTag(null);
        view.setTag(R.id.dataBinding, this);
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
