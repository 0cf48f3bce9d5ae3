/*
 * Declares the one call by which the reading-setting fragment gets its dependencies.
 */
package app.zensatec;

/**
 * Hook that the fragment component implements to inject the reading-setting fragment; called once, on first attach.
 */
public interface FragmentInjector {
    void injectZensaTecFragment();
}
