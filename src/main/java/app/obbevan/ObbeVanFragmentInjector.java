/*
 * One void, parameterless method; nothing is returned to the memo fragment.
 */
package app.obbevan;

/**
 * Hook that the fragment component implements to inject the memo fragment; called once, on first attach.
 */
public interface ObbeVanFragmentInjector {
    void injectObbeVanFragment();
}
