/*
 * Abstract binding whose only view is a RecyclerView, passed in by the subclass and kept as a
 * final field; it observes no fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding extends ViewDataBinding {
    public final static int viewsCount = 0;

    public final RecyclerView recyclerView;


    public ListBinding(Object bindingComponent, View root, RecyclerView recyclerView) {
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
    }


}
