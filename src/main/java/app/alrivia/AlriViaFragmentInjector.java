/*
 * Takes no argument, so the implementer itself must know which fragment it fills.
 */
package app.alrivia;

/**
 * Hook that the fragment component implements to inject the design setting fragment; called once, on first attach.
 */
public interface AlriViaFragmentInjector {
    void inject();
}
