/*
 * Property delegate holding one value. Its setValue runs beforeChange, stores the new value, then
 * runs afterChange with the old and new values. By default both hooks only check the property, so
 * subclasses override them to react to writes.
 */
package observable;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

public abstract class ObservableProperty<V> implements ReadWriteProperty<Object, V> {
    public V value;

    public ObservableProperty(V initialValue) {
        this.value = initialValue;
    }

    public void afterChange(Object oldValue, Object newValue, KProperty property) {
        Intrinsics.checkNotNullParameter(property, "property");
    }

    public void beforeChange(KProperty property) {
        Intrinsics.checkNotNullParameter(property, "property");
    }

    @Override
    public final V getValue(Object thisRef, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(property, "property");
        return this.value;
    }

    @Override
    public final void setValue(Object thisRef, Object newValue, KProperty property) {
        Intrinsics.checkNotNullParameter(property, "property");
        // The old value is captured before either hook runs, so afterChange receives the value
        // that was replaced.
        V oldValue = this.value;
        beforeChange(property);
        // beforeChange cannot veto the write: the value is always stored unless the hook throws.
        this.value = (V) newValue;
        afterChange(oldValue, newValue, property);
    }

    @Override
    public final String toString() {
        return "ObservableProperty(value=" + this.value + ")";
    }
}
