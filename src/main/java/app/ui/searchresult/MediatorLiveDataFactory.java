/*
 * A shared no-argument function whose invoke returns a fresh androidx.lifecycle.g0_2 on every
 * call.
 */
package app.ui.searchresult;

public final class MediatorLiveDataFactory extends de.l_2 implements ce.a_2 {
    public static final MediatorLiveDataFactory INSTANCE = new MediatorLiveDataFactory(0);

    public MediatorLiveDataFactory(int i) {
        super(i);
    }

    @Override 
    public final Object invoke() {
        return new androidx.lifecycle.g0_2<>();
    }
}
