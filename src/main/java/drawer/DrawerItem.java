/*
 * Groupie item for one drawer menu entry. Bind hands the entry's data and the click listener to
 * the data binding, and DrawerItemData gives the entry value equality so identical entries compare
 * and hash alike.
 */
package drawer;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.databinding.AbstractIconTextBinding;

import com.xwray.groupie.viewbinding.BindableItem;
import kotlin.jvm.internal.Intrinsics;

import jp.co.talvaza.activity.R;

import drawer.menu.DrawerViewModel;

public final class DrawerItem extends BindableItem<AbstractIconTextBinding> {

    public final DrawerItemData data;
    public final DrawerItemListener listener;

    /**
     * The listener argument is a DrawerViewModel, so that type must implement DrawerItemListener
     * for this assignment to compile.
     */
    public DrawerItem(DrawerItemData data, DrawerViewModel listener) {
        super();
        this.data = data;
        this.listener = listener;
    }

    @Override
    public final int getLayout() {
        return R.layout.item_drawer;
    }

    @Override
    public final void bind(AbstractIconTextBinding viewBinding, int position) {
        viewBinding.setPrimaryListener(this.data);
        viewBinding.setSecondaryListener(this.listener);
        viewBinding.executePendingBindings();
    }

    @Override
    public final AbstractIconTextBinding initializeViewBinding(View view) {
        AbstractIconTextBinding viewBinding = AbstractIconTextBinding.bind(view);
        return viewBinding;
    }

    public static final class DrawerItemData {
        public final drawer.menu.DrawerItem drawerItemConfiguration;
        public final String value;

        public DrawerItemData(drawer.menu.DrawerItem drawerItemConfiguration) {
            this.drawerItemConfiguration = drawerItemConfiguration;
            // Value is always null through this constructor, so equality and hashing depend on the
            // configuration alone.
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
            drawer.menu.DrawerItem otherConfiguration = other.drawerItemConfiguration;
            // Configurations are compared by reference, not with equals, while value uses
            // null-aware equality.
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
            // Throws if the configuration is null. With value null, the hash is the configuration
            // hash times 31; for example, 7 gives 217.
            int result = drawerItemConfiguration.hashCode() * 31;
            String value = this.value;
            return result + (value == null ? 0 : value.hashCode());
        }

        @Override
        public final String toString() {
            // Produces text such as Data(drawerItemConfiguration=X, value=null).
            return new StringBuilder("Data(drawerItemConfiguration=").append(drawerItemConfiguration)
                    .append(", value=").append(value).append(")").toString();
        }
    }

    /**
     * Receives the menu configuration of the clicked entry.
     */
    public interface DrawerItemListener {
        void onItemClick(drawer.menu.DrawerItem item);
    }
}
