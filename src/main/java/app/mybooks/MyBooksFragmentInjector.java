/*
 * A single no-argument call; the fragment is not passed in.
 */
package app.mybooks;

/**
 * Hook that the fragment component implements to inject the My books fragment; called once, on first attach.
 */
public interface MyBooksFragmentInjector {
    void injectMyBooksFragment();
}
