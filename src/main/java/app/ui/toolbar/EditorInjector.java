/*
 * Injection method that InjectableFragment calls once on its generated component.
 */
package app.ui.toolbar;

public interface EditorInjector
{
    void injectBaseToolbarFragment();
}
