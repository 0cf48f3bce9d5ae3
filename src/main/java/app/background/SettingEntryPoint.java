/*
 * Interface the component from get() is cast to so the setting fragment can be injected.
 */
package app.background;

public interface SettingEntryPoint {
    void injectMyBooksBackgroundSettingFragment();
}
