/*
 * Injection method that SettingsFragmentBase calls once on its generated component.
 */
package app.ui.toolbar;

public interface SettingsInjector {

    void injectSettingsFragment();
}
