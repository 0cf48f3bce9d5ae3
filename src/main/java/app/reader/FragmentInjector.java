/*
 * A single void call; the reader fragment is not passed as argument.
 */
package app.reader;

/**
 * Hook that the fragment component implements to inject the reader fragment; called once, on first attach.
 */
public interface FragmentInjector {
    void injectReaderFragment();
}
