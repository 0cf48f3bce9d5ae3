/*
 * Adapts a Kotlin no-argument function, here ConstantFalse, into an AppBarConfiguration
 * navigate-up listener whose result is the function's Boolean. Equality and hashing both go
 * through the wrapped function, so two adapters around the same function compare equal and hash
 * alike.
 */
package app.main;

import androidx.navigation.ui.AppBarConfiguration;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserver implements AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
    public final Function0 function;

    public FunctionObserver(ConstantFalse function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final boolean onNavigateUp() {
        // With ConstantFalse this returns false, telling AppBarConfiguration the up action was not
        // handled here.
        return (Boolean) function.invoke();
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public final boolean equals(Object object) {
        // Matches only objects that are both listeners and function adapters and that wrap an
        // equal delegate.
        if (!(object instanceof AppBarConfiguration.OnNavigateUpListener) || !(object instanceof FunctionAdapter)) {
            return false;
        }
        return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) object).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return function.hashCode();
    }
}
