/*
 * Binds a design setting row in two steps. setModel and setListener store their value, set a dirty
 * bit and request a rebind. executeBindings later takes and clears the bits under the lock, then
 * pushes the model's name and selection to the views. Click listeners are installed only on a full
 * rebind, which the constructor starts through invalidateAll. Because those listeners read model
 * and listener when clicked, later setter calls need no new listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

import app.setting.adapter.AlriViaRowBinder;
import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.ui.design_setting.model.AlriViaUiModel;

/**
 * One design setting row: the name from the model, the radio from its selection; the row and the
 * radio both hand the model's design to the listener.
 */
public final class AlriViaBindingImpl extends AlriViaBindingBase {

    /**
     * Maps view ids to slots in the array that mapBindings fills: slot 0 is the root, 1 the label
     * and 2 the radio.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label, 1);
        sViewsWithIds.put(R.id.radio, 2);
    }

    /** 1 model, 2 listener, 4 full rebind. */
    public long dirtyFlags = -1L;

    public AlriViaBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has three slots: the root plus the two ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private AlriViaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (MaterialRadioButton) bindings[2]);
        ((View) bindings[0]).setTag(null);
        // Tagging the root with this binding ties the view to this instance.
        root.setTag(R.id.dataBinding, this);
        // This sets only flag 4, so the first executeBindings writes the text and radio and
        // installs the click listeners.
        invalidateAll();
    }

    @Override
    public void setModel(AlriViaUiModel model) {
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        requestRebind();
    }

    @Override
    public void setListener(AlriViaRowBinder.SettingListener listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Taking and zeroing the flags under the same lock as the setters means a bit set during
        // the pass is not lost; it waits for the next pass.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        AlriViaUiModel model = this.model;
        // The mask 5 is model bit 1 plus full-rebind bit 4. A null model leaves the label and
        // radio as they were. Example: after only setListener, flags is 2, so neither branch runs.
        if ((flags & 5) != 0 && model != null) {
            label.setText(model.getDesignName());
            radio.setChecked(model.isSelected());
        }
        if ((flags & 4) != 0) {
            // One listener serves both the row and the radio, so a tap on either hands the current
            // model's design to the current listener. With either one unset, the tap does nothing.
            View.OnClickListener click = v -> {
                AlriViaUiModel current = this.model;
                if (current != null && this.listener != null) {
                    this.listener.onSettingSelected(current.getDesign());
                }
            };
            getRoot().setOnClickListener(click);
            radio.setOnClickListener(click);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so variables can only be set through the typed setters.
        return false;
    }
}
