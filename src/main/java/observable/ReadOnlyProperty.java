package observable;

import je.k_2;

/**
 * Delegate that can only be read.
 */
public interface ReadOnlyProperty<T, V> {
    V getValue(T thisRef, k_2<?> property);
}
