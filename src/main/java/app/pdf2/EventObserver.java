package app.pdf2;

import androidx.lifecycle.h0_2;

import checks.ParamChecksKt;

import core.UnitValue;

import functions.OneArgFunction;

/**
 * Runs the action at most once per event, so redelivery of the same event is ignored.
 */
public final class EventObserver<T> implements h0_2 {
    public final OneArgFunction<T, UnitValue> action;

    public EventObserver(OneArgFunction<? super T, UnitValue> action) {
        this.action = (OneArgFunction<T, UnitValue>) action;
    }

    @Override
    public final void d(Object obj) {
        T content;
        Event event = (Event) obj;
        ParamChecksKt.checkParameter(event, "value");
        // Marking handled before running the action means a second observer of the same event sees
        // nothing.
        if (event.handled) {
            content = null;
        } else {
            event.handled = true;
            content = (T) event.content;
        }
        // A null content is never passed to the action, even on first delivery.
        if (content != null) {
            this.action.call(content);
        }
    }
}
