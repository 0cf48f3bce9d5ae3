/*
 * Binds one settings radio row: the checked state comes from a LiveData that itemModel returns for
 * the row's configuration, the label and divider from selectionModel, and taps route through a
 * PositionClickListener back to itemModel.onSelected. Setters raise dirty bits and request a
 * rebind; executeBindings takes and clears the bits under the lock, then re-runs only the parts
 * those bits touch.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;
import androidx.lifecycle.LiveData;

import adapters.ViewBindingAdapters;
import app.zensatec.RadioButtonItem;
import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.ui.pdf_setting.ReadingModeSetting;
import listeners.PositionClickListener;

/**
 * Radio row of the PDF settings: the button is checked from observeSelected, a tap on the row
 * selects the option, and the last row of a group hides its divider.
 * Bits: 0x1 selected LiveData, 0x2 itemModel, 0x4 selectionModel, 0x8 full rebind.
 */
public final class RadioItemBindingImpl extends RadioItemBinding implements PositionClickListener.PositionClickCallback {
    public long dirtyFlags = -1L;
    public final ConstraintLayout contentLayout;
    public final View divider;
    public final PositionClickListener mCallback1;

    public RadioItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private RadioItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RadioButton) bindings[1]);
        this.contentLayout = (ConstraintLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.radioButton.setTag(null);
        this.divider = (View) bindings[2];
        this.divider.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // One callback instance serves both the row and the button; its id 1 reaches onItemClick,
        // which does not branch on it.
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x8 alone is a full bind because every block's mask includes it: 0xf, 0x8 and 0xc.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void setItemModel(RadioButtonItem.RadioViewModel itemModel) {
        this.itemModel = itemModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final void setSelectionModel(RadioButtonItem.RadioButtonData selectionModel) {
        this.selectionModel = selectionModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.item);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the selected LiveData (field 0) is registered, and a LiveData change reports
        // BR._all; anything else is not a change of this binding.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RadioButtonItem.RadioViewModel itemModel = this.itemModel;
        RadioButtonItem.RadioButtonData selectionModel = this.selectionModel;
        // Null when there is no selectionModel, which then leaves both the LiveData lookup and the
        // label without an option.
        ReadingModeSetting configuration = selectionModel != null ? selectionModel.configuration : null;
        boolean selected = false;
        // Any bit re-runs this: a new itemModel or selectionModel needs a fresh LiveData from
        // observeSelected, while a change of that LiveData needs only the value read again.
        if ((dirtyFlags & 0xfL) != 0) {
            LiveData<Boolean> observed = itemModel != null && configuration != null ? itemModel.observeSelected(configuration) : null;
            // Registering null when either model is missing drops the observer of a former option,
            // so its changes stop checking this button.
            updateLiveDataRegistration(0, observed);
            // safeUnbox turns null into false, so the button stays unchecked until the LiveData
            // holds a value.
            selected = ViewDataBinding.safeUnbox(observed != null ? observed.getValue() : null);
            this.radioButton.setChecked(selected);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Listeners are attached only on a full bind; the callback reads both models at tap
            // time, so model changes need no reattach.
            this.contentLayout.setOnClickListener(mCallback1);
            this.radioButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Label and divider depend only on selectionModel (0x4) or a full bind (0x8).
            ViewBindingAdapters.setTextRes(this.radioButton, configuration != null ? configuration.labelRes : 0);
            // The divider is hidden only on a group's last row, and shown while there is no
            // selectionModel.
            this.divider.setVisibility(selectionModel != null && selectionModel.isLastRow ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public final void onItemClick(int position) {
        RadioButtonItem.RadioViewModel itemModel = this.itemModel;
        RadioButtonItem.RadioButtonData selectionModel = this.selectionModel;
        // A tap before both models are set selects nothing.
        if (itemModel != null && selectionModel != null) {
            itemModel.onSelected(selectionModel.configuration);
        }
        // The button shows the saved setting, not the tap, until the setting comes back.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // BR.item feeds selectionModel and BR.viewModel feeds itemModel; any other id is refused
        // with false.
        if (BR.item == variableId) {
            setSelectionModel((RadioButtonItem.RadioButtonData) variable);
        } else if (BR.viewModel == variableId) {
            setItemModel((RadioButtonItem.RadioViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
