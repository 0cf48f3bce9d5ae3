package javatypes;

import de.j_2;
import de.l_2;

import hg.g0_2;
import hg.p0_2;

/**
 * Lazily yields the default type of a constructor's declaration, passed through v4.a_2.w.
 */
public final class TypeConstructorDefaultTypeLambda extends l_2 implements ce.a_2 {
    public final p0_2 typeConstructor;

    public TypeConstructorDefaultTypeLambda(p0_2 typeConstructor) {
        super(0);
        this.typeConstructor = typeConstructor;
    }

    @Override
    public final Object invoke() {
        se.h_2 descriptor = this.typeConstructor.y();
        // Throws if the constructor has no declaration descriptor.
        j_2.c(descriptor);
        g0_2 defaultType = descriptor.r();
        j_2.e(defaultType, "constructor.declarationDescriptor!!.defaultType");
        return v4.a_2.w(defaultType);
    }
}
