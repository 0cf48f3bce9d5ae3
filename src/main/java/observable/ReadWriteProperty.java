/*
 * Adds a setter to ReadOnlyProperty; ObservableProperty implements both sides.
 */
package observable;

import kotlin.reflect.KProperty;

public interface ReadWriteProperty<T, V> extends ReadOnlyProperty<T, V> {
    void setValue(Object thisRef, Object newValue, KProperty property);
}
