package app.cover;

import runtime.Function1Base;

import functions.Function1;

import app.zensatec.BrightnessAdjustmentItem;

import common.Unit;

/**
 * Reports drag values as not final.
 */
public final class SliderDragListener extends Function1Base implements Function1 {

    public final SliderValueListener listener;

    public SliderDragListener(BrightnessAdjustmentItem.BrightnessViewModel listener) {
        super(1);
        this.listener = listener;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        float f = ((Number) obj).floatValue();
        this.listener.onValueChanged(f, false);
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
