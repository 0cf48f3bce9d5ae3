/*
 * One parameterless void method, named only inject, for the settings fragment.
 */
package app.settings;

/**
 * Hook that the fragment component implements to inject the settings fragment; called once, on first attach.
 */
public interface SettingsFragmentInjector {
    void inject();
}
