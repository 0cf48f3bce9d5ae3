/*
 * Interface the component from get() is cast to so the preview fragment can be injected.
 */
package app.background;

public interface PreviewEntryPoint {
    void injectMyBooksBackgroundPreviewFragment();
}
