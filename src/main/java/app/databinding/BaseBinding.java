/*
 * Passes the observed field count, the root and the binding component on to ViewDataBinding in the
 * order it expects, and declares nothing else.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding of a root-only layout (a loading panel with an indicator and no bound views); containing bindings hold it as an included layout.
 */
public abstract class BaseBinding extends ViewDataBinding {

    public BaseBinding(int localFieldCount, View root, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }
}
