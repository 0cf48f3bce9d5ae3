package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Exposes a single RecyclerView and has no variables.
 */
public abstract class RecyclerBinding extends ViewDataBinding {

    public RecyclerBinding(Object _bindingComponent, View _root, RecyclerView recycler) {
        super(0, _root, _bindingComponent);
        // The parameter is named recycler, but the field is recyclerView.
        this.recyclerView = recycler;
    }

    public static final int NO_ID = 0;
    public final RecyclerView recyclerView;
}
