/*
 * Wraps a value for one-time delivery: EventObserver sets the mutable handled flag, while equality
 * and hashing use the content alone.
 */
package app.pdf2;

import kotlin.jvm.internal.Intrinsics;

public final class Event<T> {
    public final T content;
    public boolean handled;

    public Event(T t) {
        this.content = t;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Event)) {
            return false;
        }
        // The handled flag is left out, so a consumed event and an unconsumed one with equal
        // content compare equal.
        Object content = ((Event) o).content;
        return Intrinsics.areEqual(this.content, content);
    }

    @Override
    public final int hashCode() {
        T t = this.content;
        if (t == null) {
            return 0;
        }
        return t.hashCode();
    }

    @Override
    public final String toString() {
        return "Event(" + this.content + ')';
    }
}
