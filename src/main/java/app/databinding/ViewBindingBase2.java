/*
 * Only forwards its arguments to ViewDataBinding, reordering them so the local field count comes
 * last.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding of the my-books empty-state layout, whose views carry no expressions; containing bindings hold it as an included layout.
 */
public abstract class ViewBindingBase2 extends ViewDataBinding {

    public ViewBindingBase2(int localFieldCount, View root, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }
}
