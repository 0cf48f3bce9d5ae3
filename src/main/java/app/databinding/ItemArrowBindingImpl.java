/*
 * Binds a header row: setItem and setListener store their variables and mark dirty bits, and
 * executeBindings reads the item's configuration label resource into the title text. The root
 * layout gets a click callback once, and a click hands the item's configuration to the listener's
 * toggle method. The listener matters only at click time, so setting it marks bit 0x1, which no
 * binding step tests.
 */
package app.databinding;

import android.util.SparseIntArray;
import androidx.databinding.library.baseAdapters.BR;
import adapters.ViewBindingAdapters;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.co.talvaza.activity.ui.pdf_setting.ZensaTecItem;
import listeners.PositionClickListener;
import app.zensatec.HeaderItem;

public final class ItemArrowBindingImpl extends ItemArrowBinding implements listeners.PositionClickListener.PositionClickCallback {

    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(jp.co.talvaza.activity.R.id.arrow, 2);
    }
    public long dirtyFlags = -1L;
    // views
    public final ConstraintLayout mboundView0;
    // listeners
    public final PositionClickListener mCallback1;

    public ItemArrowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root layout, 1 the title text and 2 the arrow image, found through
        // its id in sViewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewIds));
    }
    private ItemArrowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        root.setTag(jp.co.talvaza.activity.R.id.dataBinding, this);
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is the full refresh: it is in the 0x6 mask for the title and alone guards
            // wiring the click listener, so that listener is set only after construction or
            // invalidation.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void setItem(HeaderItem.ConfigHolder Item) {
        this.mItem = Item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }
    @Override
    public final void setListener(HeaderItem.HeaderViewModel Listener) {
        this.mListener = Listener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ZensaTecItem item_configuration = null;
        HeaderItem.ConfigHolder item = mItem;
        int configurationLabelRes = 0;

        // Mask 0x6 fires on an item change (0x2) or a full refresh (0x4); a null item or
        // configuration leaves the resource id at 0 for the title.
        if ((dirtyFlags & 0x6L) != 0) {
                if (item != null) {
                    item_configuration = item.configuration;
                }

                if (item_configuration != null) {
                    configurationLabelRes = item_configuration.labelRes;
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapters.setTextRes(this.titleText, configurationLabelRes);
        }
    }
    @Override
    public final void onItemClick(int position) {
        // The position argument is ignored; with no listener or no item a click does nothing,
        // while a null configuration is still passed to toggle.
        HeaderItem.HeaderViewModel listener = mListener;
        HeaderItem.ConfigHolder item = mItem;
        if (listener != null && item != null) {
            listener.toggle(item.configuration);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // BR.item maps to the item and BR.viewModel to the listener; any other id returns false,
        // so the caller knows this layout does not declare that variable.
        if (BR.item == variableId) {
            setItem((HeaderItem.ConfigHolder) variable);
        } else if (BR.viewModel == variableId) {
            setListener((HeaderItem.HeaderViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
