package javatypes;

import de.l_2;

import hg.r_2;

import se.s0_2;

/**
 * Yields an error type naming the parameter whose erased upper bound could not be computed.
 */
public final class ErasedUpperBoundErrorLambda extends l_2 implements ce.a_2 {
    public final s0_2 typeParameter;

    public ErasedUpperBoundErrorLambda(s0_2 typeParameter) {
        super(0);
        this.typeParameter = typeParameter;
    }

    @Override
    public final Object invoke() {
        return r_2.c("Can't compute erased upper bound of type parameter `" + this.typeParameter + "`");
    }
}
