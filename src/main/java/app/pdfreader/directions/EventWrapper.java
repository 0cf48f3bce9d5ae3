/*
 * Pairs an Event with a mutable handled flag; equality and hashing use both fields.
 */
package app.pdfreader.directions;

import app.pdf2.Event;

import kotlin.jvm.internal.Intrinsics;

public final class EventWrapper<LastPage> {

    public final Event<LastPage> event;
    /**
     * Starts false and can be changed later; because equals and hashCode read it, changing it
     * alters the wrapper's hash.
     */
    public boolean isHandled;

    public EventWrapper(Event<LastPage> event) {
        this.event = event;
        this.isHandled = false;
    }

    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if (!(other instanceof EventWrapper)) {
            return false;
        }
        return Intrinsics.areEqual(this.event, ((EventWrapper<?>) other).event) && this.isHandled == ((EventWrapper<?>) other).isHandled;
    }

    public final int hashCode() {
        // For example, an event hash of 10 with isHandled true gives 311.
        return (this.event.hashCode() * 31) + (this.isHandled ? 1 : 0);
    }

    public final String toString() {
        return "EventWrapper(event=" + this.event + ", isHandled=" + this.isHandled + ')';
    }
}
