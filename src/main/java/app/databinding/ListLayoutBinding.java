/*
 * Abstract binding for a layout made of a root constraint layout and a recycler view, exposing
 * both as final fields. It declares no variables and passes zero observed fields to the base.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListLayoutBinding extends ViewDataBinding {
    public final  ConstraintLayout rootLayout;
    public final  RecyclerView recyclerView;

    public ListLayoutBinding(Object bindingComponent, View root,
            ConstraintLayout rootLayout, RecyclerView recyclerView) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

    public static final int layoutVersion = 0;

}
