/*
 * Casts its argument to Event, passes it to de.j_2.e with the label "it", and returns that same
 * Event unchanged.
 */
package app.settings;

import app.pdf2.Event;

public final class EntryIdentity extends de.l_2 implements ce.l_2 {
    public static final EntryIdentity INSTANCE = new EntryIdentity(1);

    @Override
    public final Object q(Object value) {
        Event event = (Event) value;
        de.j_2.e(event, "it");
        return event;
    }

    public EntryIdentity(int arity) {
        super(arity);
    }
}
