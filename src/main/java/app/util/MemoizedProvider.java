/*
 * Wraps a ScopedProvider and caches the first value it produces, using double-checked locking on
 * the volatile instance field so that later calls return that value without locking.
 */
package app.util;

public final class MemoizedProvider<T> implements ScopedProvider<T> {
  public static final Object UNINITIALIZED = new Object();

  @SuppressWarnings("unchecked")
  public static <P extends ScopedProvider<T>, T> ScopedProvider<T> of(P provider) {
    // An already memoized provider is returned as is, so wrapping it twice never adds a second
    // cache.
    if (provider instanceof MemoizedProvider) {
      return provider;
    }
    MemoizedProvider<T> memoized = new MemoizedProvider<>();
    memoized.instance = UNINITIALIZED;
    memoized.provider = provider;
    return memoized;
  }

  public volatile ScopedProvider<T> provider;
  public volatile Object instance;

  @SuppressWarnings("unchecked")
  @Override
  public final T get() {
    Object result = instance;
    // UNINITIALIZED marks the empty state, so a null from the provider is cached like any other
    // value.
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          result = provider.get();
          // A value stored while the provider ran means it was re-entered and produced another result.
          Object currentInstance = instance;
          if (currentInstance != UNINITIALIZED && currentInstance != result) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning "
                + "different results: " + currentInstance + " & " + result + ". This is likely "
                + "due to a circular dependency.");
          }
          instance = result;
          // The delegate is dropped once a value is stored, so it can be garbage collected.
          provider = null;
        }
      }
    }
    return (T) result;
  }
}
