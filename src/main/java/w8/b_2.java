package w8;

import j8.p_2;

/**
 * Adds nothing to a_2; it only forwards both constructor arguments.
 */
public final class b_2 extends a_2 {

    public b_2(p_2 container, n8.a_2 source) {
        super(container, source);
    }
}
