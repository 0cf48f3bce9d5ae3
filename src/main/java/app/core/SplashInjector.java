/*
 * The splash activity's generated component is cast to this type for its single inject call.
 */
package app.core;

public interface SplashInjector {
    void inject();
}
