/*
 * Lets a Kotlin function act as a LiveData observer; equality and hash follow the wrapped
 * function, so two wrappers of the same function are equal whatever their type.
 */
package app.common;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Observer that hands each value to a function; type tells the call sites apart and does not
 * change what it does.
 */
public final class ObserverFunction implements Observer, FunctionAdapter {
    public final int type;
    public final Function1 function;

    public ObserverFunction(int type, Function1 function) {
        this.type = type;
        this.function = function;
    }

    @Override
    public final void onChanged(Object value) {
        function.invoke(value);
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public final boolean equals(Object object) {
        // Only another observer that is also a FunctionAdapter can be equal; type is never
        // compared.
        if (!(object instanceof Observer) || !(object instanceof FunctionAdapter)) {
            return false;
        }
        return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) object).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        // Hashes the function alone, matching equals.
        return function.hashCode();
    }
}
