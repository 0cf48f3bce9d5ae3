package drawer;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import databinding.VersionItemBinding;

import de.j_2;

import jp.co.talvaza.activity.R;

import menu.DrawerItemConfiguration;

/**
 * Drawer row that shows the version string for a configuration entry.
 */
public final class DrawerVersionItem extends f9.a_2 {
    public final VersionData data;

    public DrawerVersionItem(VersionData data) {
        super();
        this.data = data;
    }

    @Override
    public final int e() {
        return R.layout.item_drawer_version;
    }

    @Override
    public final void f(f2.a_2 holder, int position) {
        VersionItemBinding viewBinding = (VersionItemBinding) holder;
        viewBinding.setItem(this.data);
        viewBinding.s();
    }

    @Override
    public final f2.a_2 h(View view) {
        VersionItemBinding viewBinding = (VersionItemBinding) ViewDataBinding.j(R.layout.item_drawer_version, view, null);
        return viewBinding;
    }

    /**
     * Version row data; unlike the menu row data, the value is never null.
     */
    public static final class VersionData {
        public final DrawerItemConfiguration drawerItemConfiguration;
        public final String value;

        public VersionData(DrawerItemConfiguration drawerItemConfiguration) {
            this.drawerItemConfiguration = drawerItemConfiguration;
            // The version string is fixed here, so every instance carries the same value.
            this.value = "3.2.9";
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof VersionData)) {
                return false;
            }
            VersionData other = (VersionData) o;
            DrawerItemConfiguration otherConfiguration = other.drawerItemConfiguration;
            // Configurations are compared by reference, so two instances are equal only when they
            // share the same configuration and value.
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
            // The hash combines the configuration hash times 31 with the version string hash.
            int result = drawerItemConfiguration.hashCode() * 31;
            String value = this.value;
            return result + (value == null ? 0 : value.hashCode());
        }

        @Override
        public final String toString() {
            return androidx.activity.g_2.g(new StringBuilder("Data(drawerItemConfiguration=").append(drawerItemConfiguration)
                    .append(", value="), value, ")");
        }
    }
}
