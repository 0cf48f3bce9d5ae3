/*
 * Declares the one call by which the title fragment has its component fill in its dependencies.
 */
package app.ui.searchresult;

/**
 * Hook that the fragment component implements to inject the search result title fragment; called once, on first attach.
 */
public interface SearchResultTitleFragmentInjector {
    void inject();
}
