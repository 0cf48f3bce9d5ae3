/*
 * Reports a slider's value to the listener once, when the user lifts the touch, with the flag
 * true; touch start only checks its argument.
 */
package app.cover;

import com.google.android.material.slider.Slider;

import app.zensatec.BrightnessAdjustmentItem;

import kotlin.jvm.internal.Intrinsics;

public final class SliderStopListener implements Slider.OnSliderTouchListener {

    public final SliderValueListener listener;

    public SliderStopListener(BrightnessAdjustmentItem.BrightnessViewModel listener) {
        this.listener = listener;
    }

    @Override // Slider.OnSliderTouchListener
    public final void onStartTrackingTouch(Slider obj) {
        Intrinsics.checkNotNullParameter((Slider) obj, "slider");
    }

    @Override // Slider.OnSliderTouchListener
    public final void onStopTrackingTouch(Slider obj) {
        Slider slider = (Slider) obj;
        Intrinsics.checkNotNullParameter(slider, "slider");
        // The value is read at stop time, so it is the value the drag settled on, whatever
        // intermediate reports were skipped.
        float newValue = slider.getValue();
        this.listener.onValueChanged(newValue, true);
    }
}
