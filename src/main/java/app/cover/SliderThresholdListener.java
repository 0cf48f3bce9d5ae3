/*
 * Forwards user-made slider changes to a function, skipping those too close to the last value it
 * forwarded.
 */
package app.cover;

import kotlin.jvm.functions.Function1;

import com.google.android.material.slider.Slider;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class SliderThresholdListener implements Slider.OnChangeListener {

    public float lastValue;

    public final Function1<Float, Unit> onChange;

    public SliderThresholdListener(SliderDragListener listener) {
        this.onChange = listener;
        // Float.MIN_VALUE is the smallest positive float, close to zero. Starting from it, user
        // values 3, 6, 9 and 11 report only 6 and 11.
        this.lastValue = Float.MIN_VALUE;
    }

    @Override // Slider.OnChangeListener
    public final void onValueChange(Slider obj, float newValue, boolean fromUser) {
        Slider slider = (Slider) obj;
        Intrinsics.checkNotNullParameter(slider, "slider");
        // only report user changes that moved at least 5 from the last reported value
        if (fromUser && Math.abs(newValue - this.lastValue) >= 5.0f) {
            this.lastValue = newValue;
            this.onChange.invoke(Float.valueOf(newValue));
        }
    }
}
