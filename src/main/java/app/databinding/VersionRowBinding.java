/*
 * Binds a drawer row that shows an icon, a title and an optional version text, and forwards clicks
 * on its container to a listener. The item data, held as primaryListener, supplies the drawer item
 * configuration and the version string. The listener, held as secondaryListener, receives that
 * configuration when the row is clicked. Setters set a dirty bit and request a rebind, and
 * executeBindings redraws the row when the item data changed or on a full invalidation.
 */
package app.databinding;

import android.view.View;
import androidx.databinding.library.baseAdapters.BR;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapters;
import drawer.menu.DrawerItem;
import jp.co.talvaza.activity.R;
import listeners.PositionClickListener;

public final class VersionRowBinding extends AbstractIconTextBinding implements PositionClickListener.PositionClickCallback {

    public long mDirtyFlags = -1L;
    public final FrameLayout container;
    public final TextView versionText;
    public final PositionClickListener mCallback1;

    public VersionRowBinding(DataBindingComponent bindingComponent, View root) {
        // With no ID map, all views are located through tags. Slot 0 is the container, 1 the icon,
        // 2 the label and 3 the version text, and the constructor's casts rely on that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }
    private VersionRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
        );
        this.icon.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.versionText = (TextView) bindings[3];
        this.versionText.setTag(null);
        this.label.setTag(null);

        root.setTag(R.id.dataBinding, this);
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public final void setPrimaryListener(drawer.DrawerItem.DrawerItemData PrimaryListener) {
        this.primaryListener = PrimaryListener;
        synchronized(this) {
                // Bit 2 is in mask 6, so new item data redraws the icon, title and version on the
                // next pass.
                mDirtyFlags |= 2;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }
    @Override
    public final void setSecondaryListener(drawer.DrawerItem.DrawerItemListener SecondaryListener) {
        this.secondaryListener = SecondaryListener;
        synchronized(this) {
                // Bit 1 is in no mask of executeBindings. The listener is read only when a click
                // arrives, so replacing it updates no view.
                mDirtyFlags |= 1;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 4 is covered by both mask 6 and mask 4, so a full invalidation redraws the
                // row and attaches the click listener.
                mDirtyFlags = 4;
        }
        requestRebind();
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        drawer.DrawerItem.DrawerItemData primaryListener = this.primaryListener;
        long itemDirtyFlags = dirtyFlags & 6;
        Integer iconRes = null;
        String versionValue = null;
        int iconResValue = 0;
        int versionVisibility;
        int titleResValue;

        if (itemDirtyFlags != 0) {
            DrawerItem item;
            String version;
            // Without item data, the version and the configuration stay null. That later hides the
            // version text and leaves the icon and title ids at 0.
            if (primaryListener != null) {
                item = primaryListener.drawerItemConfiguration;
                version = primaryListener.value;
            } else {
                version = null;
                item = null;
            }
            Integer titleRes;
            if (item != null) {
                iconRes = item.iconRes;
                titleRes = item.titleRes;
            } else {
                titleRes = null;
            }
            boolean hasVersion = version != null;
            // The version is formatted into the string resource whether or not it is null; the
            // visibility computed below decides whether that text is seen.
            versionValue = versionText.getResources().getString(R.string.drawer_item_version_value, version);
            if (itemDirtyFlags != 0) {
                dirtyFlags |= hasVersion ? 16 : 8;
            }
            // safeUnbox turns a null resource id into 0, and a 0 icon id skips setImageResource,
            // so the icon keeps whatever image it already had.
            iconResValue = ViewDataBinding.safeUnbox(iconRes);
            titleResValue = ViewDataBinding.safeUnbox(titleRes);
            // Example: a version of "2" makes the text VISIBLE, while a null version makes it
            // GONE, so the row shows only the icon and title.
            versionVisibility = hasVersion ? View.VISIBLE : View.GONE;
        } else {
            versionVisibility = 0;
            titleResValue = 0;
        }

        if ((dirtyFlags & 6) != 0) {
            if (iconResValue != 0) this.icon.setImageResource(iconResValue);
            TextBindingAdapters.setText(this.versionText, versionValue);
            this.versionText.setVisibility(versionVisibility);
            this.label.setText(titleResValue);
        }
        if ((dirtyFlags & 4) != 0) {
            // The container's listener is attached on a full invalidation and reads both fields at
            // click time.
            this.container.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void onItemClick(int sourceId) {
        drawer.DrawerItem.DrawerItemListener secondaryListener = this.secondaryListener;
        drawer.DrawerItem.DrawerItemData primaryListener = this.primaryListener;
        // Both fields must be set, otherwise the click is ignored. The listener receives the
        // item's configuration, not the data object that wraps it.
        if (secondaryListener != null && primaryListener != null) {
            secondaryListener.onItemClick(primaryListener.drawerItemConfiguration);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // BR.item goes to the item-data setter and BR.listener to the listener setter; any other
        // id returns false.
        if (BR.item == variableId) {
            setPrimaryListener((drawer.DrawerItem.DrawerItemData) variable);
        } else if (BR.listener == variableId) {
            setSecondaryListener((drawer.DrawerItem.DrawerItemListener) variable);
        } else {
            return false;
        }
        return true;
    }
}
