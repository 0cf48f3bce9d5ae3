/*
 * Abstract binding holding the memo list's RecyclerView and its view model; setModel is the only
 * bound value a subclass must take.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.obbevan.ObbeVanViewModelContract;

/**
 * Base of the memo list layout: one RecyclerView; the memo view model is kept for the list's rows.
 */
public abstract class AbstractRecyclerBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public ObbeVanViewModelContract model;

    public AbstractRecyclerBinding(Object bindingComponent, View root, RecyclerView recyclerView) {
        // 0 observed fields: the model is a plain variable that is not watched for changes.
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
    }

    public abstract void setModel(ObbeVanViewModelContract model);
}
