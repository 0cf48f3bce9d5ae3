/*
 * Immutable value describing how a Java type is being read: its usage, its flexibility, whether it
 * belongs to an annotation parameter, and an optional type parameter. withFlexibility copies it
 * with only the flexibility changed. equals, hashCode and toString each cover all four fields.
 */
package javatypes;

import kotlin.reflect.jvm.internal.impl.types.TypeUsage;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility;

public final class JavaTypeAttributes {
    public final JavaTypeFlexibility flexibility;
    public final boolean isForAnnotationParameter;
    public final TypeUsage typeUsage;
    /**
     * Nullable; equals and hashCode treat a null here as a value like any other.
     */
    public final TypeParameterDescriptor upperBoundOfTypeParameter;

    public JavaTypeAttributes(TypeUsage howThisTypeIsUsed, JavaTypeFlexibility flexibility, boolean isForAnnotationParameter, TypeParameterDescriptor upperBoundOfTypeParameter) {
        // Only flexibility is checked here. typeUsage is checked in withFlexibility before it
        // copies.
        Intrinsics.checkNotNullParameter(flexibility, "flexibility");
        this.typeUsage = howThisTypeIsUsed;
        this.flexibility = flexibility;
        this.isForAnnotationParameter = isForAnnotationParameter;
        this.upperBoundOfTypeParameter = upperBoundOfTypeParameter;
    }

    /**
     * Not null-checked here, but the constructor rejects a null flexibility.
     */
    public final JavaTypeAttributes withFlexibility(JavaTypeFlexibility flexibility) {
        TypeUsage howThisTypeIsUsed = this.typeUsage;
        Intrinsics.checkNotNullParameter(howThisTypeIsUsed, "howThisTypeIsUsed");
        return new JavaTypeAttributes(howThisTypeIsUsed, flexibility, this.isForAnnotationParameter, this.upperBoundOfTypeParameter);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JavaTypeAttributes)) {
            return false;
        }
        JavaTypeAttributes other = (JavaTypeAttributes) obj;
        // Usage and flexibility are compared by identity. The descriptor is compared with
        // areEqual, which accepts null on either side.
        if (this.typeUsage != other.typeUsage || this.flexibility != other.flexibility || this.isForAnnotationParameter != other.isForAnnotationParameter || !Intrinsics.areEqual(this.upperBoundOfTypeParameter, other.upperBoundOfTypeParameter)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // typeUsage has no null guard, so a null usage throws here.
        int typeUsageHash = this.typeUsage.hashCode();
        int flexibilityHash = this.flexibility.hashCode() + (typeUsageHash * 31);
        boolean forAnnotationParameter = this.isForAnnotationParameter;
        int annotationHash = 0;
        if (forAnnotationParameter) {
            annotationHash = 1;
        }
        // The result is (usage*31 + flexibility + 1 if for an annotation parameter, else 0) * 31 +
        // the bound's hash, with 0 for a null bound.
        int result = (flexibilityHash + annotationHash) * 31;
        TypeParameterDescriptor upperBound = this.upperBoundOfTypeParameter;
        return result + (upperBound == null ? 0 : upperBound.hashCode());
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("JavaTypeAttributes(howThisTypeIsUsed=");
        sb.append(this.typeUsage);
        sb.append(", flexibility=");
        sb.append(this.flexibility);
        sb.append(", isForAnnotationParameter=");
        sb.append(this.isForAnnotationParameter);
        sb.append(", upperBoundOfTypeParameter=");
        sb.append(this.upperBoundOfTypeParameter);
        sb.append(')');
        return sb.toString();
    }
}
