/*
 * Marks a javax.inject Provider that MemoizedProvider can wrap and cache.
 */
package app.util;

import javax.inject.Provider;

public interface ScopedProvider<T> extends Provider<T> {}
