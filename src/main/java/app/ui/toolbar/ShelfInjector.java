/*
 * Injection method that InjectableScreenFragment calls once, from onAttach, on its component.
 */
package app.ui.toolbar;

public interface ShelfInjector {

    void inject();
}
