/*
 * Deferred computation that erases one type parameter through TypeErasureKt.erase. It passes the
 * attributes' upperBoundOfTypeParameter and a TypeConstructorDefaultTypeLambda built over the
 * stored constructor.
 */
package javatypes;

import de.j_2;
import de.l_2;

import hg.p0_2;

import se.s0_2;

public final class TypeParameterErasureLambda extends l_2 implements ce.a_2 {
    public final s0_2 parameter;
    public final JavaTypeAttributes attributes;
    public final p0_2 typeConstructor;

    public TypeParameterErasureLambda(s0_2 parameter, JavaTypeAttributes attributes, p0_2 typeConstructor) {
        super(0);
        this.parameter = parameter;
        this.attributes = attributes;
        this.typeConstructor = typeConstructor;
    }

    @Override
    public final Object invoke() {
        s0_2 parameter = this.parameter;
        j_2.e(parameter, "parameter");
        // Each invoke creates a new default-type supplier.
        return TypeErasureKt.erase(parameter, this.attributes.upperBoundOfTypeParameter, new TypeConstructorDefaultTypeLambda(this.typeConstructor));
    }
}
