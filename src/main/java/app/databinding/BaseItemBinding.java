/*
 * Reorders its constructor arguments into ViewDataBinding's order of component, root and observed
 * field count; it adds no views or variables.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding of the downloaded-books empty-state layout (image and text, no expressions); containing bindings hold it as an included layout.
 */
public abstract class BaseItemBinding extends ViewDataBinding {

    public BaseItemBinding(int localFieldCount, View root, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }
}
