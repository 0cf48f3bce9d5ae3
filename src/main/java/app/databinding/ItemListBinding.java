/*
 * Declares the close button and list views of fragment_pdf_setting, and holds the
 * ZensaTecViewModel under the name items. setItems is left to ItemListBindingImpl, which binds the
 * model under BR.viewModel. inflate builds the binding through the data binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.talvaza.activity.R;
import zensatec.ZensaTecViewModel;

/**
 * Base of the PDF reading-settings sheet: a close button and the list of setting groups.
 */
public abstract class ItemListBinding extends ViewDataBinding {
    public final ImageView closeButton;
    public final RecyclerView recyclerView;

    /**
     * Holds the model bound under the viewModel variable id, even though the field is named items.
     */
    public ZensaTecViewModel items;

    public ItemListBinding(Object bindingComponent, View root, ImageView closeButton, RecyclerView recyclerView) {
        super(bindingComponent, root, 0);
        this.closeButton = closeButton;
        this.recyclerView = recyclerView;
    }

    public abstract void setItems(ZensaTecViewModel items);

    public ZensaTecViewModel getItems() {
        return items;
    }

    public static ItemListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_pdf_setting with the default binding component and casts the result to
        // this type.
        return (ItemListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_pdf_setting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
