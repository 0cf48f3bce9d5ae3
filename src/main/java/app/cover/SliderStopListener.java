package app.cover;

import com.google.android.material.slider.Slider;

import app.zensatec.BrightnessAdjustmentItem;

import runtime.ParamChecksKt;

import slider.SliderTouchCallback;

/**
 * Reports the slider value as final once the touch ends.
 */
public final class SliderStopListener implements SliderTouchCallback {

    public final SliderValueListener listener;

    public SliderStopListener(BrightnessAdjustmentItem.BrightnessViewModel listener) {
        this.listener = listener;
    }

    @Override // slider.SliderTouchCallback
    public final void onStartTrackingTouch(Object obj) {
        ParamChecksKt.checkNotNullParameter((Slider) obj, "slider");
    }

    @Override // slider.SliderTouchCallback
    public final void onStopTrackingTouch(Object obj) {
        Slider slider = (Slider) obj;
        ParamChecksKt.checkNotNullParameter(slider, "slider");
        float newValue = slider.getValue();
        this.listener.onValueChanged(newValue, true);
    }
}
