/*
 * Injection method that ScreenFragmentBase calls once on its generated component.
 */
package app.ui.toolbar;

public interface ScreenInjector{

    void injectScreenFragment();
}
