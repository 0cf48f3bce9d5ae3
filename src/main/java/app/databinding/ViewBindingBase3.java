/*
 * Gives subclasses a constructor that takes the field count first and passes the same arguments on
 * to ViewDataBinding in its order.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewBindingBase3 extends ViewDataBinding {

    public ViewBindingBase3(int localFieldCount, View root, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }
}
