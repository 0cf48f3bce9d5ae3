/*
 * Component contract that injects dependencies into the search fragment.
 */
package app.search;

public interface FragmentInjector {
    void injectSearchFragment();
}
