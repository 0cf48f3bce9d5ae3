/*
 * A single void call with no parameters for the memo list.
 */
package app.obbevan;

/**
 * Hook that the fragment component implements to inject the memo list fragment; called once, on first attach.
 */
public interface ObbeVanListFragmentInjector {
    void injectObbeVanListFragment();
}
