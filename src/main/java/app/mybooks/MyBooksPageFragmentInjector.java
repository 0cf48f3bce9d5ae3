/*
 * Java interface with one void, no-argument method for the page fragment.
 */
package app.mybooks;

/**
 * Hook that the fragment component implements to inject a My books page fragment; called once, on first attach.
 */
public interface MyBooksPageFragmentInjector {
    void injectMyBooksPageFragment();
}
