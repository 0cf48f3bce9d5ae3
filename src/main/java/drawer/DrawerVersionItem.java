/*
 * Groupie item for the drawer's version row. Bind passes a VersionData to the layout's binding,
 * and VersionData pairs a menu configuration with a fixed string value.
 */
package drawer;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.databinding.VersionItemBinding;
import com.xwray.groupie.viewbinding.BindableItem;

import kotlin.jvm.internal.Intrinsics;

import jp.co.talvaza.activity.R;

import drawer.menu.DrawerItem;

public final class DrawerVersionItem extends BindableItem<VersionItemBinding> {
    public final VersionData data;

    public DrawerVersionItem(VersionData data) {
        super();
        this.data = data;
    }

    @Override
    public final int getLayout() {
        return R.layout.item_drawer_version;
    }

    @Override
    public final void bind(VersionItemBinding viewBinding, int position) {
        // The binding receives the whole VersionData as its view model.
        viewBinding.setViewModel(this.data);
        viewBinding.executePendingBindings();
    }

    @Override
    public final VersionItemBinding initializeViewBinding(View view) {
        VersionItemBinding viewBinding = (VersionItemBinding) VersionItemBinding.bind(view);
        return viewBinding;
    }

    public static final class VersionData {
        public final DrawerItem drawerItemConfiguration;
        public final String value;

        public VersionData(DrawerItem drawerItemConfiguration) {
            this.drawerItemConfiguration = drawerItemConfiguration;
            // Value is a fixed literal, so any two instances can differ only by configuration.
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
            DrawerItem otherConfiguration = other.drawerItemConfiguration;
            // Configurations are compared by reference. The value check that follows always
            // passes, because both sides hold the same literal.
            if (drawerItemConfiguration != otherConfiguration) {
                return false;
            }
            if (!Intrinsics.areEqual(value, other.value)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // The result is the configuration hash times 31 plus the literal's hash. The null
            // branch is never taken here, but the configuration must be non-null.
            int result = drawerItemConfiguration.hashCode() * 31;
            String value = this.value;
            return result + (value == null ? 0 : value.hashCode());
        }

        @Override
        public final String toString() {
            // Uses the same Data( prefix as DrawerItemData, so log output alone does not tell the
            // two types apart.
            return new StringBuilder("Data(drawerItemConfiguration=").append(drawerItemConfiguration)
                    .append(", value=").append(value).append(")").toString();
        }
    }
}
