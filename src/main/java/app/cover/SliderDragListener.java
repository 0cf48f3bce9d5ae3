/*
 * A Kotlin function object that takes a slider value as a Number and passes it to the listener as
 * a float, then returns Unit.
 */
package app.cover;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import app.zensatec.BrightnessAdjustmentItem;

import kotlin.Unit;

public final class SliderDragListener extends Lambda implements Function1 {

    public final SliderValueListener listener;

    public SliderDragListener(BrightnessAdjustmentItem.BrightnessViewModel listener) {
        super(1);
        this.listener = listener;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        float f = ((Number) obj).floatValue();
        // The false flag sets these reports apart from the final value that SliderStopListener
        // reports with true.
        this.listener.onValueChanged(f, false);
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
