/*
 * Holds the drawer version row's views and its current VersionData, and binds an existing view
 * from item_drawer_version back to this type.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import drawer.DrawerVersionItem;
import jp.co.talvaza.activity.R;

/**
 * Base of the drawer's version row: the item's icon and title, and the app version beside them.
 */
public abstract class VersionItemBindingBase extends ViewDataBinding {
    public final ImageView icon;
    public final TextView versionLabel;

    /**
     * Left non-final so it can change after construction, unlike the two view fields.
     */
    public DrawerVersionItem.VersionData viewModel;

    public VersionItemBindingBase(Object bindingComponent, View root, ImageView icon, TextView versionLabel) {
        super(bindingComponent, root, 0);
        this.icon = icon;
        this.versionLabel = versionLabel;
    }

    public abstract void setViewModel(DrawerVersionItem.VersionData viewModel);

    public static VersionItemBindingBase bind(View view) {
        // The cast succeeds only if the binding produced for item_drawer_version is a
        // VersionItemBindingBase; otherwise it throws ClassCastException.
        return (VersionItemBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_drawer_version);
    }
}
