/*
 * Abstract base for a layout with a scroll view, a text view and a recycler view, exposed as
 * public final fields. It passes zero observed fields to the superclass, so it watches no
 * observable data itself.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.talvaza.activity.ui.common.ObservableScrollView;

public abstract class PageListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public final ObservableScrollView scrollView;

    public final TextView textView;

    public PageListBinding(Object bindingComponent, View root, ObservableScrollView scrollView, TextView textView, RecyclerView recyclerView) {
        super(bindingComponent, root, 0);
        this.scrollView = scrollView;
        this.textView = textView;
        this.recyclerView = recyclerView;

    }

}
