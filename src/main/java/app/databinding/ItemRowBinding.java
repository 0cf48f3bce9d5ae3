/*
 * Abstract binding for a row bound to a DrawerHeaderItem.HeaderViewModel. It holds five final view
 * fields: an icon, a title, a subtitle, a status icon and a status text. The model variable is set
 * through the abstract setItemModel. A static bind helper attaches to a view that is already
 * inflated, and the base class tracks two observable local fields.
 */
package app.databinding;

import android.view.View;
import jp.co.talvaza.activity.R;
import androidx.databinding.DataBindingUtil;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import drawer.DrawerHeaderItem;

public abstract class ItemRowBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public final ImageView itemIcon;
    public final TextView itemText;
    public final TextView itemSubTitle;
    public final ImageView statusIconView;
    public final TextView statusView;

    public DrawerHeaderItem.HeaderViewModel mModel;

    public ItemRowBinding(Object bindingComponentObject, View view, ImageView iconView, TextView titleView, TextView subtitleView, ImageView statusIconView, TextView statusView) {
        super(bindingComponentObject, view, 2);
        this.itemIcon = iconView;
        this.itemText = titleView;
        this.itemSubTitle = subtitleView;
        this.statusIconView = statusIconView;
        this.statusView = statusView;
    }

    public abstract void setItemModel(DrawerHeaderItem.HeaderViewModel viewModel);

    /**
     * Binds through the default component with the item_drawer_header layout id; the cast throws
     * ClassCastException if the binding produced for that view is not an ItemRowBinding.
     */
    public static ItemRowBinding bind(View view) {
        return (ItemRowBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_drawer_header);
    }
}
