/*
 * Shared no-argument Kotlin function that always returns false. FunctionObserver wraps it as a
 * navigate-up listener that reports the up action as not handled.
 */
package app.main;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConstantFalse extends Lambda implements Function0 {
    public static final ConstantFalse INSTANCE = new ConstantFalse(0);

    public ConstantFalse(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }
}
