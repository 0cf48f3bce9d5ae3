/*
 * Abstract binding of the drawer row layout: it holds the icon and title views and two bound
 * values, the row's item data and the drawer item listener, and bind attaches it to a view already
 * inflated from that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import drawer.DrawerItem;
import jp.co.talvaza.activity.R;

/**
 * Base of a drawer menu row: the item's icon and title (and version text); a tap on the row goes
 * to the drawer item listener with the row's item.
 */
public abstract class AbstractIconTextBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TextView label;

    public DrawerItem.DrawerItemData primaryListener;
    public DrawerItem.DrawerItemListener secondaryListener;

    public AbstractIconTextBinding(Object bindingComponent, View root, ImageView icon, TextView label) {
        // 0: no observable fields of the layout are tracked.
        super(bindingComponent, root, 0);
        this.icon = icon;
        this.label = label;
    }

    public abstract void setPrimaryListener(DrawerItem.DrawerItemData primaryListener);

    public abstract void setSecondaryListener(DrawerItem.DrawerItemListener secondaryListener);

    public static AbstractIconTextBinding bind(View view) {
        // Uses the default component and the drawer row layout id; the cast assumes the view came
        // from that layout.
        return (AbstractIconTextBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_drawer);
    }
}
