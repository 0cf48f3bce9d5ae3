/*
 * One void method with no arguments, for the empty memo list.
 */
package app.obbevan;

/**
 * Hook that the fragment component implements to inject the empty memo list fragment; called once, on first attach.
 */
public interface ObbeVanEmptyFragmentInjector {
    void injectObbeVanEmptyFragment();
}
