/*
 * Abstract binding whose only view is a RecyclerView, with a static factory that inflates its
 * layout.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import jp.co.talvaza.activity.R;
import androidx.databinding.DataBindingUtil;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {

    public RecyclerBinding(Object _bindingComponent, View _root, RecyclerView recycler) {
        super(_bindingComponent, _root, 0);
        this.recyclerView = recycler;
    }

    public static final int NO_ID = 0;
    public final RecyclerView recyclerView;

    public static RecyclerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_design_setting with the default binding component, and attachToRoot
        // decides whether the new view is added to root. Because inflateInternal has a generic
        // return type, the result comes back as a RecyclerBinding without an explicit cast.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_design_setting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
