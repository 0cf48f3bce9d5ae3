/*
 * Adapts a ce.l_2 function to a LiveData Observer and forwards each change to that function's q.
 */
package app.ui.textreader;

import androidx.lifecycle.Observer;

public final class LiveDataObserverAdapter implements Observer, de.f_2 {

    public final ce.l_2 function;

    /**
     *
     * @param function The callback that'll be called when {@link #onChanged(Object)} is called.
     */
    public LiveDataObserverAdapter(ce.l_2 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object o) {
        function.q(o);
    }

    @Override
    public final qd.a_2<?> a() {
        return function;
    }

    @Override
    public final boolean equals(Object o) {
        // Equality is keyed on the wrapped function, compared through de.j_2.a with the other
        // side's a(), and hashCode uses the same function, so the two stay consistent.
        if (o instanceof Observer && o instanceof de.f_2)
            return de.j_2.a(function, ((de.f_2) o).a());
        return false;
    }

    @Override
    public final int hashCode() {
        return function.hashCode();
    }
}
