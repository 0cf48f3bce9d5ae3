/*
 * Mutable holder for four float edges that can be built from separate values or from a list, and
 * that prints in bracketed form.
 */
package geometry;

import java.util.List;

public final class Vector4 {
    public float left;
    public float top;
    public float right;
    public float bottom;

    public Vector4() {}

    public Vector4(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * The list needs at least four elements, read in left, top, right, bottom order; any extra
     * elements are ignored, and a shorter list throws IndexOutOfBoundsException.
     */
    public Vector4(List<Number> list) {
        this.left = list.get(0).floatValue();
        this.top = list.get(1).floatValue();
        this.right = list.get(2).floatValue();
        this.bottom = list.get(3).floatValue();
    }

    @Override
    public final String toString() {
        // For example, new Vector4(1, 2, 3, 4) prints as "[1.0,2.0,3.0,4.0]".
        return "[" + this.left + "," + this.top + "," + this.right + "," + this.bottom + "]";
    }
}
