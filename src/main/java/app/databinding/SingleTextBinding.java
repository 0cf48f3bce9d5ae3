/*
 * Abstract binding with no variables; its constructor reorders its arguments into the component,
 * root and count order that ViewDataBinding expects.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {

    public SingleTextBinding(int localFieldCount, View root, Object dataBindingComponent) {
        super(dataBindingComponent, root, localFieldCount);
    }
}
