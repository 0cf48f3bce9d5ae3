/*
 * Declares the one call by which the reading-setting flow fragment gets its dependencies filled
 * in.
 */
package app.zensatec.flow;

/**
 * Hook that the fragment component implements to inject the reading-setting flow fragment; called once, on first attach.
 */
public interface ZensaTecFlowInjector {
    void injectZensaTecFlowFragment();
}
