package app.util;

import q9.a_2;

/**
 * Marker type for providers whose value is meant to be shared within a scope.
 */
public interface ScopedProvider<T> extends a_2<T> {}
