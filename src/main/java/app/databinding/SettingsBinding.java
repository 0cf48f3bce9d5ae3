/*
 * Binds a settings screen to a SettingsViewModel: three checkable rows, two text values, two
 * switches, a button row and the first row's visibility all come from the model's LiveData.
 * executeBindings fetches each LiveData, registers it under a local field index from 0 to 5 and
 * reads its current value. When one of them changes, onFieldChange sets the matching bit, so the
 * next pass refreshes only that part. The two switches also write back: a tap copies the checked
 * state into the model's MutableLiveData, which in turn triggers a rebind. Row and button clicks
 * arrive through PositionClickListener in onItemClick, which calls the model.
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
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import adapters.TextBindingAdapters;
import app.settings.SettingsViewModel;
import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.ui.settings.SettingsRowButtonView;
import jp.co.talvaza.activity.ui.settings.SettingsRowSwitchView;
import jp.co.talvaza.activity.ui.settings.SettingsRowTextView;
import listeners.PositionClickListener;

public final class SettingsBinding extends AbstractSettingsBinding implements PositionClickListener.PositionClickCallback {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the user container and the user icon are found by ID, in slots 9 and 10; the other
        // slots are filled through view tags.
        sViewsWithIds.put(R.id.user_info_container, 9);
        sViewsWithIds.put(R.id.user_icon, 10);
    }
    /**
     * These are the two-way listeners for the switches. executeBindings hooks each one to its
     * switch view's clicks.
     */
    public final PrimarySwitchListener firstSwitchAttrChanged;
    public final SecondarySwitchListener secondSwitchAttrChanged;

    /**
     * Bit layout: 1 selected row, 2 first value, 4 first-row visibility, 8 first switch, 16 second
     * value, 32 second switch, 64 model replaced, 128 full invalidation.
     */
    public long mDirtyFlags = -1L;
    public final PositionClickListener mCallback2;
    public final PositionClickListener mCallback4;
    public final PositionClickListener mCallback3;
    public final PositionClickListener mCallback1;

    public SettingsBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root layout, slots 1 and 2 are text views, 3 to 5 are text rows, 6 and 7
        // are switch rows, 8 is the button row, and 9 and 10 are the user container and icon. The
        // casts below depend on that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (SettingsRowTextView) bindings[5]
            , (TextView) bindings[1]
            , (SettingsRowTextView) bindings[3]
            , (TextView) bindings[2]
            , (SettingsRowTextView) bindings[4]
            , (SettingsRowSwitchView) bindings[6]
            , (SettingsRowSwitchView) bindings[7]
            , (SettingsRowButtonView) bindings[8]
            , (View) bindings[9]
        );
        firstSwitchAttrChanged = new PrimarySwitchListener();
        secondSwitchAttrChanged = new SecondarySwitchListener();
        final ImageView userIcon = (ImageView) bindings[10];
        // Clears the tags that mapBindings used to locate these views.
        this.firstRow.setTag(null);
        this.firstValue.setTag(null);
        this.secondRow.setTag(null);
        final ConstraintLayout root1 = (ConstraintLayout) bindings[0];
        root1.setTag(null);
        this.secondValue.setTag(null);
        this.thirdRow.setTag(null);
        this.firstSwitchRow.setTag(null);
        this.secondSwitchRow.setTag(null);
        this.buttonRow.setTag(null);

        root.setTag(R.id.dataBinding, this);
        // Each source id selects one case in onItemClick: 1 calls onSecondRowClick, 2
        // onThirdRowClick, 3 onFirstRowClick and 4 onButtonRowClick. The field names do not follow
        // these ids.
        mCallback2 = new PositionClickListener(this, 4);
        mCallback4 = new PositionClickListener(this, 2);
        mCallback3 = new PositionClickListener(this, 3);
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public final void setSettingsModel(SettingsViewModel settingsModel) {
        this.settingsModel = settingsModel;
        synchronized(this) {
                // Bit 64 is in every per-field mask, so a new model makes the next pass re-fetch
                // and re-register all six LiveData.
                mDirtyFlags |= 64;
        }
        notifyPropertyChanged(22);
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
        // The local field indices match the updateLiveDataRegistration calls in executeBindings: 0
        // selected row, 1 first value, 2 first-row visibility, 3 first switch, 4 second value, 5
        // second switch. An unknown index returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSelectedRow((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeFirstValue((LiveData) object, fieldId);
            case 2 :
                return onChangeFirstRowVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeFirstSwitchChecked((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onChangeSecondValue((LiveData) object, fieldId);
            case 5 :
                return onChangeSecondSwitchChecked((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectedRow(androidx.lifecycle.MutableLiveData object, int fieldId) {
        // Only field id 0 marks the selection dirty; any other id returns false, so no rebind
        // follows. Each handler below applies the same check to its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeFirstValue(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 2;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeFirstRowVisible(androidx.lifecycle.MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 4;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeFirstSwitchChecked(androidx.lifecycle.MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 8;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeSecondValue(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 16;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeSecondSwitchChecked(androidx.lifecycle.MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 32;
                }
                return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, replacing any pending bits with 128. That is
                // enough, because 128 is in every mask below, so every part refreshes and the
                // listeners are attached.
                mDirtyFlags = 128;
        }
        requestRebind();
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are taken and cleared in one locked step, so a change that arrives during the pass
        // sets its bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingsViewModel settingsModel_ = settingsModel;
        boolean firstRowSelected;
        boolean secondRowSelected;
        boolean firstSwitchChecked;
        String secondValueText;
        String firstValueText;
        boolean firstRowVisible;
        boolean secondSwitchChecked;
        boolean thirdRowSelected;

        // Mask 255 covers bits 1 through 128. With no bit set, every value keeps its default and
        // none of the view updates below runs.
        if ((dirtyFlags & 255) != 0) {
            // Mask 193 is the selection bit plus the model and invalidation bits. The selection is
            // recomputed when its LiveData, the model or everything changes.
            if ((dirtyFlags & 193) != 0) {
                LiveData selectedRow;
                if (settingsModel_ != null) {
                    selectedRow = settingsModel_.getSelectedRow();
                } else {
                    selectedRow = null;
                }
                // Registration replaces whatever LiveData was observed under index 0. Passing
                // null, as happens with no model, drops the observation.
                updateLiveDataRegistration(0, selectedRow);
                // the selected option index: 3 marks the first row, 1 the second and 2 the third
                int selectedRowValue = ViewDataBinding.safeUnbox(selectedRow != null ? (Integer) selectedRow.getValue() : null);
                // Example: a null LiveData or a null value unboxes to 0, which matches none of 3,
                // 1 or 2, so all three rows end up unchecked.
                firstRowSelected = selectedRowValue == 3;
                if (selectedRowValue == 2) {
                    thirdRowSelected = true;
                } else {
                    thirdRowSelected = false;
                }
                secondRowSelected = selectedRowValue == 1;
            } else {
                secondRowSelected = false;
                firstRowSelected = false;
                thirdRowSelected = false;
            }
            // The remaining blocks follow the same fetch, register and read pattern. Masks 194,
            // 196, 200, 208 and 224 add bits 2, 4, 8, 16 and 32 to the model and invalidation
            // bits.
            if ((dirtyFlags & 194) != 0) {
                LiveData<String> firstValue;
                if (settingsModel_ != null) {
                    firstValue = settingsModel_.getFirstValue();
                } else {
                    firstValue = null;
                }
                updateLiveDataRegistration(1, firstValue);
                if (firstValue != null) {
                    firstValueText = firstValue.getValue();
                } else {
                    firstValueText = null;
                }
            } else {
                firstValueText = null;
            }
            if ((dirtyFlags & 196) != 0) {
                LiveData firstRowVisibleData;
                if (settingsModel_ != null) {
                    firstRowVisibleData = settingsModel_.getFirstRowVisible();
                } else {
                    firstRowVisibleData = null;
                }
                updateLiveDataRegistration(2, firstRowVisibleData);
                // A null visibility value unboxes to false, which is what setVisible then receives
                // for the first row.
                firstRowVisible = ViewDataBinding.safeUnbox(firstRowVisibleData != null ? (Boolean) firstRowVisibleData.getValue() : null);
            } else {
                firstRowVisible = false;
            }
            if ((dirtyFlags & 200) != 0) {
                LiveData firstSwitchData;
                if (settingsModel_ != null) {
                    firstSwitchData = settingsModel_.getFirstSwitchChecked();
                } else {
                    firstSwitchData = null;
                }
                updateLiveDataRegistration(3, firstSwitchData);
                firstSwitchChecked = ViewDataBinding.safeUnbox(firstSwitchData != null ? (Boolean) firstSwitchData.getValue() : null);
            } else {
                firstSwitchChecked = false;
            }
            if ((dirtyFlags & 208) != 0) {
                LiveData<String> secondValue;
                if (settingsModel_ != null) {
                    secondValue = settingsModel_.getSecondValue();
                } else {
                    secondValue = null;
                }
                updateLiveDataRegistration(4, secondValue);
                if (secondValue != null) {
                    secondValueText = secondValue.getValue();
                } else {
                    secondValueText = null;
                }
            } else {
                secondValueText = null;
            }
            if ((dirtyFlags & 224) != 0) {
                LiveData secondSwitchData;
                if (settingsModel_ != null) {
                    secondSwitchData = settingsModel_.getSecondSwitchChecked();
                } else {
                    secondSwitchData = null;
                }
                updateLiveDataRegistration(5, secondSwitchData);
                secondSwitchChecked = ViewDataBinding.safeUnbox(secondSwitchData != null ? (Boolean) secondSwitchData.getValue() : null);
            } else {
                secondSwitchChecked = false;
            }
        } else {
            thirdRowSelected = false;
            secondRowSelected = false;
            firstRowVisible = false;
            firstSwitchChecked = false;
            secondSwitchChecked = false;
            firstRowSelected = false;
            firstValueText = null;
            secondValueText = null;
        }
        // Listeners are attached only on a full invalidation. Each one reads the model at click
        // time, so a later model change needs no re-attachment. The first row gets id 3, the
        // second row id 1, the third row id 2 and the button row id 4.
        if ((dirtyFlags & 128) != 0) {

            this.firstRow.setOnClickListener(mCallback3);
            this.secondRow.setOnClickListener(mCallback1);
            this.thirdRow.setOnClickListener(mCallback4);
            SettingsRowSwitchView firstSwitch = this.firstSwitchRow;
            InverseBindingListener firstListener = this.firstSwitchAttrChanged;
            // A tap reaches the switch view's click listener, which runs the inverse listener to
            // copy the new checked state into the model.
            firstSwitch.getSwitchView().setOnClickListener(v -> firstListener.onChange());
            SettingsRowSwitchView secondSwitch = this.secondSwitchRow;
            InverseBindingListener secondListener = this.secondSwitchAttrChanged;
            secondSwitch.getSwitchView().setOnClickListener(v -> secondListener.onChange());
            this.buttonRow.setOnClickListener(mCallback2);
        }
        // Each view update below uses the same mask as the block that computed its value, so it
        // runs only when that value was recomputed.
        if ((dirtyFlags & 196) != 0) {

            ViewBindingAdapters.setVisible(this.firstRow, firstRowVisible);
        }
        if ((dirtyFlags & 193) != 0) {

            this.firstRow.setChecked(firstRowSelected);
            this.secondRow.setChecked(secondRowSelected);
            this.thirdRow.setChecked(thirdRowSelected);
        }
        if ((dirtyFlags & 194) != 0) {

            TextBindingAdapters.setText(this.firstValue, firstValueText);
        }
        if ((dirtyFlags & 208) != 0) {

            TextBindingAdapters.setText(this.secondValue, secondValueText);
        }
        if ((dirtyFlags & 200) != 0) {

            SettingsRowSwitchView firstSwitch = this.firstSwitchRow;
            // The comparison skips setChecked when the view already matches. For example, after a
            // tap, the value coming back from the model equals what the switch shows, so the
            // switch is not set again.
            if (firstSwitch.getSwitchView().isChecked() != firstSwitchChecked) {
                firstSwitch.getSwitchView().setChecked(firstSwitchChecked);
            }
        }
        if ((dirtyFlags & 224) != 0) {

            SettingsRowSwitchView secondSwitch = this.secondSwitchRow;
            if (secondSwitch.getSwitchView().isChecked() != secondSwitchChecked) {
                secondSwitch.getSwitchView().setChecked(secondSwitchChecked);
            }
        }
    }
    // Writes the first switch's checked state back into the view model
    public final class PrimarySwitchListener implements InverseBindingListener {
        @Override
        public final void onChange() {
            AbstractSettingsBinding binding = SettingsBinding.this;
            SettingsRowSwitchView view = binding.firstSwitchRow;
            // The switch view's current state is read here. With no model, or a null LiveData, the
            // change is dropped and the view keeps a state the model does not hold.
            boolean checked = view.getSwitchView().isChecked();
            SettingsViewModel settingsModel = binding.settingsModel;
            if (settingsModel != null) {
                androidx.lifecycle.MutableLiveData<Boolean> state = settingsModel.getFirstSwitchChecked();
                if (state != null) {
                    state.setValue(checked);
                }
            }
        }
    }
    // Writes the second switch's checked state back into the view model
    public final class SecondarySwitchListener implements InverseBindingListener {
        @Override
        public final void onChange() {
            AbstractSettingsBinding binding = SettingsBinding.this;
            SettingsRowSwitchView view = binding.secondSwitchRow;
            boolean checked = view.getSwitchView().isChecked();
            SettingsViewModel settingsModel = binding.settingsModel;
            if (settingsModel != null) {
                androidx.lifecycle.MutableLiveData<Boolean> state = settingsModel.getSecondSwitchChecked();
                if (state != null) {
                    // setValue is LiveData's main-thread setter, and this runs from a click
                    // listener on the switch view.
                    state.setValue(checked);
                }
            }
        }
    }
    @Override
    public final void onItemClick(int sourceId) {
        // Each case copies the model into a local and calls it only when it is non-null, so clicks
        // before a model is set do nothing. An unknown source id matches no case.
        switch(sourceId) {
            case 1: {
                SettingsViewModel settingsModel = this.settingsModel;
                boolean settingsModelJavaLangObjectNull = false;
                settingsModelJavaLangObjectNull = (settingsModel) != (null);
                if (settingsModelJavaLangObjectNull) {
                    settingsModel.onSecondRowClick();
                }
                break;
            }
            case 2: {
                SettingsViewModel settingsModel = this.settingsModel;
                boolean settingsModelJavaLangObjectNull = false;
                settingsModelJavaLangObjectNull = (settingsModel) != (null);
                if (settingsModelJavaLangObjectNull) {
                    settingsModel.onThirdRowClick();
                }
                break;
            }
            case 3: {
                SettingsViewModel settingsModel = this.settingsModel;
                boolean settingsModelJavaLangObjectNull = false;
                settingsModelJavaLangObjectNull = (settingsModel) != (null);
                if (settingsModelJavaLangObjectNull) {
                    settingsModel.onFirstRowClick();
                }
                break;
            }
            case 4: {
                SettingsViewModel settingsModel = this.settingsModel;
                boolean settingsModelJavaLangObjectNull = false;
                settingsModelJavaLangObjectNull = (settingsModel) != (null);
                if (settingsModelJavaLangObjectNull) {
                    settingsModel.onButtonRowClick();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted, and it goes through setSettingsModel so the dirty bit and
        // the rebind follow. Any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setSettingsModel((SettingsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
