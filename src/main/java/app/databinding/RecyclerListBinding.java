/*
 * Abstract binding that holds a title text view, a recycler list view and the list view model
 * variable for subclasses to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import news.ListViewModel;

public abstract class RecyclerListBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final TextView titleView;
    public final RecyclerView listView;

    static {
        DEFAULT_VALUE = 0;
    }

    public RecyclerListBinding(Object bindingComponent, View root, TextView titleView, RecyclerView listView) {
        // Reserves two local-field slots for observers that a subclass registers.
        super(bindingComponent, root, 2);
        this.titleView = titleView;
        this.listView = listView;
    }
    public ListViewModel viewModel;

    public abstract void setViewModel(ListViewModel ViewModel);

}
