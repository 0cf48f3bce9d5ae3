/*
 * Identifies an encoded field by a name plus a map of attributes keyed by class; two descriptors
 * are equal only when both the names and the maps are equal.
 */
package descriptor;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final Map<Class<?>, Object> attributes;
    public final String name;

    public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.attributes = properties;
    }

    /**
     * Uses an empty attribute map, so of("a") equals any other descriptor named "a" that also has
     * no attributes.
     */
    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof FieldDescriptor) {
            FieldDescriptor other = (FieldDescriptor) obj;
            if (this.name.equals(other.name) && this.attributes.equals(other.attributes)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the same two parts that equals compares, the name's hash times 31 plus the map's
        // hash, so equal descriptors hash alike.
        return this.attributes.hashCode() + (this.name.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "FieldDescriptor{name=" + this.name + ", properties=" + this.attributes.values() + "}";
    }
}
