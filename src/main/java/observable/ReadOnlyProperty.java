/*
 * Read side of a property delegate: returns the value for a given owner and property.
 */
package observable;

import kotlin.reflect.KProperty;

public interface ReadOnlyProperty<T, V> {
    V getValue(T thisRef, KProperty<?> property);
}
