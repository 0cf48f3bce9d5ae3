/*
 * Injection method that ListFragmentBase calls once on its generated component.
 */
package app.ui.toolbar;

public interface ListInjector {

    void injectListFragment();
}
