/*
 * Injection method that DetailFragmentBase calls once on its generated component.
 */
package app.ui.toolbar;

public interface DetailInjector{

    void injectSearchBodyDetailToolbarFragment();
}
