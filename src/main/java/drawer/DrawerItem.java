package drawer;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.databinding.AbstractIconTextBinding;

import de.j_2;

import jp.co.talvaza.activity.R;

import menu.DrawerItemConfiguration;
import drawer.menu.DrawerViewModel;

/**
 * Drawer menu row that binds its configuration data and a click listener to the row layout.
 */
public final class DrawerItem extends f9.a_2 {

    public final DrawerItemData data;
    public final DrawerItemListener listener;

    /**
     * The drawer view model serves as the click listener for every row.
     */
    public DrawerItem(DrawerItemData data, DrawerViewModel listener) {
        super();
        this.data = data;
        this.listener = listener;
    }

    @Override
    public final int e() {
        return R.layout.item_drawer;
    }

    @Override
    public final void f(f2.a_2 holder, int position) {
        AbstractIconTextBinding viewBinding = (AbstractIconTextBinding) holder;
        viewBinding.setPrimaryListener(this.data);
        viewBinding.setSecondaryListener(this.listener);
        viewBinding.s();
    }

    @Override
    public final f2.a_2 h(View view) {
        AbstractIconTextBinding viewBinding = (AbstractIconTextBinding) ViewDataBinding.j(R.layout.item_drawer, view, null);
        return viewBinding;
    }

    /**
     * Row data; equality depends on both the configuration and the optional value.
     */
    public static final class DrawerItemData {
        public final DrawerItemConfiguration drawerItemConfiguration;
        public final String value;

        public DrawerItemData(DrawerItemConfiguration drawerItemConfiguration) {
            this.drawerItemConfiguration = drawerItemConfiguration;
            // Rows built from this constructor always carry a null value.
            this.value = null;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof DrawerItemData)) {
                return false;
            }
            DrawerItemData other = (DrawerItemData) o;
            DrawerItemConfiguration otherConfiguration = other.drawerItemConfiguration;
            // Configurations are compared by identity, which fits enum constants.
            if (drawerItemConfiguration != otherConfiguration) {
                return false;
            }
            if (!j_2.a(value, other.value)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // For example, a configuration hash of 2 and a null value gives 2 * 31 + 0 = 62.
            int result = drawerItemConfiguration.hashCode() * 31;
            String value = this.value;
            return result + (value == null ? 0 : value.hashCode());
        }

        @Override
        public final String toString() {
            // Prints as "Data(drawerItemConfiguration=X, value=null)" for a row without a value.
            return androidx.activity.g_2.g(new StringBuilder("Data(drawerItemConfiguration=").append(drawerItemConfiguration)
                    .append(", value="), value, ")");
        }
    }

    public interface DrawerItemListener {
        void onItemClick(DrawerItemConfiguration item);
    }
}
