/*
 * Observer that passes an Event's content to the given action at most once, marking the event
 * handled on first delivery so later notifications skip it.
 */
package app.pdf2;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EventObserver<T> implements Observer<Event<T>> {
    public final Function1<T, Unit> action;

    public EventObserver(Function1<? super T, Unit> action) {
        this.action = (Function1<T, Unit>) action;
    }

    @Override
    public final void onChanged(Event<T> obj) {
        T content;
        Event event = (Event) obj;
        Intrinsics.checkNotNullParameter(event, "value");
        // An already handled event never reaches the action, and neither does one whose content is
        // null.
        if (event.handled) {
            content = null;
        } else {
            event.handled = true;
            content = (T) event.content;
        }
        if (content != null) {
            this.action.invoke(content);
        }
    }
}
