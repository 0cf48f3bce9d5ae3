/*
 * Abstract base for the filter empty-state binding, passing index on to ViewDataBinding as its
 * local field count.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FilterEmptyStateBinding extends ViewDataBinding {
    public FilterEmptyStateBinding(int index, View view, Object bindingComponentObject) {
        super(bindingComponentObject, view, index);
    }
}
