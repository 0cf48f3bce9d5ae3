/*
 * Presents an array of enum constants as a list whose size is the array length. Membership and
 * index lookups use each constant's ordinal to index the array directly instead of scanning, so
 * they rely on the entries being stored in ordinal order. lastIndexOf reuses indexOf, since the
 * ordinal lookup only ever checks one slot.
 */
package app.util.enums;

import java.io.Serializable;

import kotlin.collections.AbstractList;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class EnumListWrapper<T extends Enum<T>> extends AbstractList implements Serializable {
    public final T[] entries;

    public EnumListWrapper(T[] entries) {
        this.entries = entries;
    }

    @Override
    public final int getSize() {
        return this.entries.length;
    }

    // An element is contained when the entry at its ordinal is that same element.
    @Override
    public final boolean contains(Object o) {
        boolean isEnum = o instanceof Enum;
        boolean found = false;
        if(!isEnum) {
            return false;
        }
        Enum element = (Enum)o;
        Intrinsics.checkNotNullParameter(element, "element");
        T[] entries = this.entries;
        // getOrNull gives null for an ordinal past the array end, so a constant of a different,
        // larger enum is reported absent instead of throwing.
        return (Enum)ArraysKt.getOrNull(entries, element.ordinal()) == element ? true : found;
    }

    @Override
    public final Object get(int index) {
        T[] entries = this.entries;
        int length = entries.length;
        // Out-of-range indices, negatives included, throw with both numbers in the message, e.g.
        // "index: 5, size: 3".
        if(index < 0 || index >= length) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + length);
        }
        return entries[index];
    }

    @Override
    public final int indexOf(Object o) {
        boolean isEnum = o instanceof Enum;
        int notFound = -1;
        if(!isEnum) {
            return -1;
        }
        Enum element = (Enum)o;
        Intrinsics.checkNotNullParameter(element, "element");
        int ordinal = element.ordinal();
        // Example: with entries [A, B, C], B has ordinal 1 and entries[1] is B, so 1 is returned;
        // a constant whose ordinal slot holds something else gives -1.
        return (Enum)ArraysKt.getOrNull(this.entries, ordinal) == element ? ordinal : notFound;
    }

    @Override
    public final int lastIndexOf(Object o) {
        if(!(o instanceof Enum)) {
            return -1;
        }
        Enum element = (Enum)o;
        Intrinsics.checkNotNullParameter(element, "element");
        return indexOf(element);
    }
}
