/*
 * Binds one row of a tool list. The label and icon come from the item's configuration, and the
 * icon switches between its on and off resource according to a checked LiveData supplied by the
 * view model. mboundView3 and mboundView4 are swapped by whether the item is the last row.
 * setListener (bit 0x4) and setViewModel (bit 0x2) store their value and request a rebind.
 * executeBindings asks the view model for the LiveData of the current configuration and registers
 * it as local field 0, so its changes return through onFieldChange as bit 0x1. A row click goes
 * through mCallback1 to onItemClick, which passes the configuration to the view model's onChecked.
 */
package app.databinding;

import android.util.SparseIntArray;
import androidx.databinding.library.baseAdapters.BR;
import adapters.ViewBindingAdapters;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import adapters.ViewBindingAdapters;
import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.ui.pdf_setting.PDFToolItem;
import listeners.PositionClickListener;
import app.zensatec.ToolItem;

public final class ZensaTecItemBindingImpl extends ChoiceBinding implements PositionClickListener.PositionClickCallback {

    /**
     * Only the arrow is found by id, and it lands in slot 5.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.arrow, 5);
    }

    public final PositionClickListener mCallback1;
    public final ConstraintLayout contentLayout;
    public final View mboundView3;
    public final View mboundView4;

    public ZensaTecItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the row layout, 1 the image, 2 the text, 3 and 4 the two plain views,
        // and 5 the arrow.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private ZensaTecItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.imageView.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.mboundView3 = (View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (View) bindings[4];
        this.mboundView4.setTag(null);
        this.textView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.mCallback1 = new PositionClickListener(this, 1);
        // Leaves only the initial bit 0x8 set.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeChecked((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeChecked(LiveData<Boolean> checked, int fieldId) {
        // Field id 0 is a value change of the checked LiveData; it sets bit 0x1 and returns true
        // so a rebind is scheduled.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setListener(ToolItem.ToolData Listener) {
        this.listener = Listener;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final void setViewModel(ToolItem.ToolViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    public final void onItemClick(int positionIndex) {
        // localize variables for thread safety
        ToolItem.ToolViewModel viewModel = this.viewModel;
        ToolItem.ToolData listener = this.listener;
        // A click before both the item and the view model are set does nothing.
        if (viewModel != null && listener != null) {
            viewModel.onChecked(listener.configuration);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        ToolItem.ToolViewModel viewModel = this.viewModel;
        ToolItem.ToolData listener = this.listener;
        // listener.configuration
        PDFToolItem listenerConfiguration = null;
        // checked state observed from viewModel
        boolean checked = false;
        // listener.configuration.labelRes
        int listenerConfigurationLabelRes = 0;
        int mboundView3Visibility = 0;
        int mboundView4Visibility = 0;
        // checked ? iconOnRes : iconRes
        int iconRes = 0;

        // 0xf means checked (0x1), view model (0x2), item (0x4) or initial (0x8). The LiveData is
        // requested for the current configuration each time, so a new item or a new view model
        // moves observation to the matching LiveData.
        if ((dirtyFlags & 0xfL) != 0) {
            if (listener != null) {
                listenerConfiguration = listener.configuration;
            }
            // The label resource is read only on an item change or on the initial pass.
            if ((dirtyFlags & 0xcL) != 0 && listenerConfiguration != null) {
                listenerConfigurationLabelRes = listenerConfiguration.labelRes;
            }
            // read viewModel.observeChecked(listener.configuration)
            LiveData<Boolean> viewModelObserveChecked = (viewModel != null) ? viewModel.observeChecked(listenerConfiguration) : null;
            updateLiveDataRegistration(0, viewModelObserveChecked);
            // A missing LiveData or a null value counts as unchecked.
            checked = ViewDataBinding.safeUnbox(viewModelObserveChecked != null ? viewModelObserveChecked.getValue() : null);
            if (checked) {
                // Bits 0x20 and 0x10 decide, further down, which of the configuration's two icon
                // resources is read.
                dirtyFlags |= 0x20L;
            } else {
                dirtyFlags |= 0x10L;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                // A null item counts as not the last row. For example, true hides mboundView3 and
                // shows mboundView4, and false does the reverse.
                boolean listenerIsLastRow = listener != null ? listener.isLastRow : false;
                if (listenerIsLastRow) {
                    dirtyFlags |= 0x280L;
                } else {
                    dirtyFlags |= 0x140L;
                }
                // listener.isLastRow ? View.GONE : View.VISIBLE
                mboundView3Visibility = ((listenerIsLastRow) ? (View.GONE) : (View.VISIBLE));
                // listener.isLastRow ? View.VISIBLE : View.GONE
                mboundView4Visibility = ((listenerIsLastRow) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // For example, a checked value of true sets 0x20, so iconOnRes is read and iconOffRes
        // stays 0; a null configuration gives 0 for both.
        int iconOnRes = (dirtyFlags & 0x20L) != 0 && listenerConfiguration != null ? listenerConfiguration.iconOnRes : 0;
        int iconOffRes = (dirtyFlags & 0x10L) != 0 && listenerConfiguration != null ? listenerConfiguration.iconRes : 0;
        if ((dirtyFlags & 0xfL) != 0) {
            iconRes = checked ? iconOnRes : iconOffRes;
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // A resource of 0 leaves the current image in place.
            if (iconRes != 0) this.imageView.setImageResource(iconRes);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener is attached only on the initial pass; the item and the view model are
            // read at click time.
            this.contentLayout.setOnClickListener(mCallback1);
        }
        // Visibility and label change only on an item change or the initial pass, because the
        // checked state does not affect them.
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView3.setVisibility(mboundView3Visibility);
            this.mboundView4.setVisibility(mboundView4Visibility);
            ViewBindingAdapters.setTextRes(this.textView, listenerConfigurationLabelRes);
        }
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
    public final void invalidateAll() {
        // Overwrites dirtyFlags with 0x8, which every input mask in executeBindings includes, so
        // the first pass fills all views.
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    // dirty flag: bit 0 checked LiveData, bit 1 viewModel, bit 2 listener, bit 3 initial binding
    public long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // BR.item feeds setListener, so the item variable holds the ToolData; unknown ids return
        // false.
        if (BR.item == variableId) {
            setListener((ToolItem.ToolData) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((ToolItem.ToolViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
