/*
 * Declares the single call by which the shelves fragment gets its dependencies filled in.
 */
package app.ui.shelf;

/**
 * Hook that the fragment component implements to inject the book shelves fragment; called once, on first attach.
 */
public interface ShelfFragmentInjector {
    void injectBookShelvesFragment();
}
