/*
 * Deferred computation that builds a Kotlin error type of kind CANNOT_COMPUTE_ERASED_BOUND,
 * labelled with the type parameter's string form.
 */
package javatypes;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils;

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;

public final class ErasedUpperBoundErrorLambda extends Lambda implements Function0 {
    public final TypeParameterDescriptor typeParameter;

    public ErasedUpperBoundErrorLambda(TypeParameterDescriptor typeParameter) {
        super(0);
        this.typeParameter = typeParameter;
    }

    @Override
    public final Object invoke() {
        // String.valueOf turns a null descriptor into the text "null" instead of throwing.
        return ErrorUtils.createErrorType(ErrorTypeKind.CANNOT_COMPUTE_ERASED_BOUND, String.valueOf(this.typeParameter));
    }
}
