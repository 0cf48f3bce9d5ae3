/*
 * Binds a brightness Slider to a BrightnessViewModel. The model's brightness LiveData is
 * registered as observed field 0, so each change sets bit 0x1 and schedules a rebind that copies
 * the value into the slider. Setting a new model (0x2) or a full invalidate (0x4) also replaces
 * the slider's touch and change listeners with fresh ones built around the model. The two listener
 * fields track the installed pair so that pair can be removed later.
 */
package app.databinding;

import android.util.SparseIntArray;
import androidx.databinding.library.baseAdapters.BR;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.slider.Slider;
import kotlin.jvm.internal.Intrinsics;

import app.cover.SliderDragListener;
import app.cover.SliderStopListener;
import app.cover.SliderThresholdListener;
import jp.co.talvaza.activity.R;
import app.zensatec.BrightnessAdjustmentItem;

public final class BrightnessBinding extends SliderBinding {
    public long dirtyFlags = -1L;
    /**
     * Holds the pair installed by the last executeBindings, or null when none is attached.
     */
    private SliderStopListener boundStopListener;
    private SliderThresholdListener boundDragListener;
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.dim_icon, 2);
        viewsWithIds.put(R.id.brightness_icon, 3);
    }


    @Override
    public final boolean onFieldChange(int index, Object arg1, int sourceId) {
        switch (index) {

            case 0:
                // Index 0 is the slot given to updateLiveDataRegistration for the brightness
                // LiveData in executeBindings.
                return onChangeListenerBrightness((LiveData) arg1, sourceId);


        }
        return false;
    }


    private boolean onChangeListenerBrightness(LiveData brightness, int fieldId) {
        // Only fieldId 0 counts as a change; it sets bit 0x1, and returning true lets the base
        // class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public final void setListener(BrightnessAdjustmentItem.BrightnessViewModel listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Falls back to 0.0F when there is no model, no LiveData or a null value.
        float position = 0.0F;
        BrightnessAdjustmentItem.BrightnessViewModel listener = this.listener;
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData brightness = null;
            Float value = null;
            Float value1 = null;


            if (listener != null) {
                brightness = listener.getBrightness();
            }
            // Called even with null, so a LiveData from a previous model is unregistered;
            // observing also needs a lifecycle owner on the binding.
            updateLiveDataRegistration(0, brightness);


            if (brightness != null) {
                value = (Float) brightness.getValue();
            }


            value1 = value;
            if (value1 != null) {

                position = value1;
            }
        }
        // The previous pair of listeners is removed before a new listener or full invalidate adds
        // another pair to the slider.
        if ((dirtyFlags & 0x6L) != 0) {

            // Registers the listener for touch and value changes on the slider.
            Slider sliderBase = this.slider;
            // Kotlin's null-parameter check throws if the slider is null, before any listener
            // work.
            Intrinsics.checkNotNullParameter(sliderBase, "<this>");
            if (boundStopListener != null) {
                sliderBase.removeOnSliderTouchListener(boundStopListener);
                boundStopListener = null;
            }
            if (boundDragListener != null) {
                sliderBase.removeOnChangeListener(boundDragListener);
                boundDragListener = null;
            }
            // A null listener leaves the slider without listeners.
            if (listener != null) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                // The stop listener is added as a touch listener, and the threshold listener wraps
                // a drag listener and is added as a change listener; both get the same model.
                SliderStopListener stopListener = new SliderStopListener(listener);
                sliderBase.addOnSliderTouchListener(stopListener);
                boundStopListener = stopListener;
                SliderThresholdListener dragListener = new SliderThresholdListener(new SliderDragListener(listener));
                sliderBase.addOnChangeListener(dragListener);
                boundDragListener = dragListener;
            }
        }
        // Runs after the listener swap, so any change listener installed above is already attached
        // when the value is set.
        if ((dirtyFlags & 0x7L) != 0) {


            this.slider.setValue(position);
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
        synchronized (this) {
            // Overwrites the initial all-ones value with 0x4 alone, which both masks 0x6 and 0x7
            // include, so the first rebind sets both listeners and value.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public BrightnessBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewsWithIds));
    }

    private BrightnessBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] is the Slider that the superclass constructor receives, and the root is
        // bindings[0].
        super(bindingComponent, root, (Slider) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.slider.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setListener((BrightnessAdjustmentItem.BrightnessViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
