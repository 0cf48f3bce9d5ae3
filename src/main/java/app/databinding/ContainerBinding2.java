/*
 * Abstract binding that exposes only the root ConstraintLayout of its layout. It declares no
 * variables and gives the base class a local field count of zero.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding2 extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public ContainerBinding2(Object bindingComponentObject, View view, ConstraintLayout rootLayout) {
        super(bindingComponentObject, view, 0);
        this.rootLayout = rootLayout;
    }

}
