/*
 * Binds a DrawerVersionItem.VersionData to a drawer row showing an icon, a title label and a
 * version line. The row observes no LiveData, so only setViewModel (bit 1) and invalidateAll (bit
 * 2) mark it dirty. executeBindings reads the icon and title resource ids from the item
 * configuration and the version value, then writes the icon, label, version text and version
 * visibility in one step.
 */
package app.databinding;

import android.view.View;
import androidx.databinding.library.baseAdapters.BR;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import drawer.DrawerVersionItem;


import jp.co.talvaza.activity.R;

import drawer.menu.DrawerItem;

import adapters.TextBindingAdapters;

public final class VersionItemBinding extends VersionItemBindingBase {
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 2.
     */
    public long mDirtyFlags = -1;
    public final TextView versionText;

    public VersionItemBinding(DataBindingComponent bindingComponent, View view) {
        // Four slots: 0 root FrameLayout, 1 icon, 2 versionLabel, 3 versionText.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private VersionItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ImageView) bindings[1], (TextView) bindings[2]);
        this.icon.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        TextView textView = (TextView) bindings[3];
        this.versionText = textView;
        textView.setTag(null);
        this.versionLabel.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * No observable fields are registered, so no field change ever asks for a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * setVariable delivers this value under BR.item; bit 1 makes the next pass redo the whole row.
     */
    @Override
    public final void setViewModel(DrawerVersionItem.VersionData versionData) {
        this.viewModel = versionData;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        DrawerVersionItem.VersionData versionData = this.viewModel;
        // 3 covers both the view-model bit and the full-invalidate bit.
        long changedFlags = dirtyFlags & 3L;
        Integer iconRes = null;
        String versionString = null;
        int iconId = 0;
        int versionVisibility;
        int titleId;
        if (changedFlags != 0L) {
            DrawerItem item;
            String version;
            if (versionData != null) {
                item = versionData.drawerItemConfiguration;
                version = versionData.value;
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
            // The version is formatted into the drawer_item_version_value string even when it is
            // null; that text is then hidden by the visibility below.
            versionString = this.versionText.getResources().getString(R.string.drawer_item_version_value, version);
            if (changedFlags != 0L) {
                dirtyFlags |= hasVersion ? 8L : 4L;
            }
            // Missing icon or title ids unbox to 0.
            iconId = ViewDataBinding.safeUnbox(iconRes);
            titleId = ViewDataBinding.safeUnbox(titleRes);
            // The version line is hidden when no version is known
            if (hasVersion) {
                versionVisibility = 0;
            } else {
                versionVisibility = 8;
            }
        } else {
            versionVisibility = 0;
            titleId = 0;
        }
        if ((dirtyFlags & 3L) != 0L) {
            // The icon is set only for a non-zero id, so a row without one keeps whatever image
            // the view already shows.
            if (iconId != 0) this.icon.setImageResource(iconId);
            TextBindingAdapters.setText(this.versionText, versionString);
            // 8 is View.GONE, which also removes the version line's space in the row.
            this.versionText.setVisibility(versionVisibility);
            this.versionLabel.setText(titleId);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            try {
                return this.mDirtyFlags != 0;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * Only BR.item is accepted; any other id returns false and the row stays as it is.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.item == variableId) {
            setViewModel((DrawerVersionItem.VersionData) variable);
        } else {
            return false;
        }
        return true;
    }
}
