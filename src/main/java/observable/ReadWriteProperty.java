package observable;

import je.k_2;

/**
 * Delegate that can also be written.
 */
public interface ReadWriteProperty<T, V> extends ReadOnlyProperty<T, V> {
    void setValue(Object thisRef, Object newValue, k_2 property);
}
