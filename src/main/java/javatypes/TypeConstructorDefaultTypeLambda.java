/*
 * Deferred computation that TypeParameterErasureLambda passes to TypeErasureKt.erase. Because it
 * is a lambda, the descriptor lookup runs when it is invoked, not when it is built.
 */
package javatypes;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt;

/**
 * Lazily yields the default type of a constructor's declaration, with star projections for its arguments.
 */
public final class TypeConstructorDefaultTypeLambda extends Lambda implements Function0 {
    public final TypeConstructor typeConstructor;

    public TypeConstructorDefaultTypeLambda(TypeConstructor typeConstructor) {
        super(0);
        this.typeConstructor = typeConstructor;
    }

    @Override
    public final Object invoke() {
        ClassifierDescriptor descriptor = this.typeConstructor.getDeclarationDescriptor();
        // A constructor with no declaration descriptor fails here with a NullPointerException, as
        // the !! in the message below reflects.
        Intrinsics.checkNotNull(descriptor);
        SimpleType defaultType = descriptor.getDefaultType();
        Intrinsics.checkNotNullExpressionValue(defaultType, "constructor.declarationDescriptor!!.defaultType");
        // For example, a declaration Map<K, V> has the default type Map<K, V>, which becomes
        // Map<*, *>.
        return TypeUtilsKt.replaceArgumentsWithStarProjections(defaultType);
    }
}
