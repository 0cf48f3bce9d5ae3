/*
 * Pairs component values with their color space. The constructor clones the array, so later writes
 * to the caller's array do not change this color, and toString always prints a null pattern name.
 */
package pdf.color;

import java.util.Arrays;

public final class PDColor {
    public final float[] components;
    public final ColorSpace colorSpace;

    public PDColor(float[] sc, ColorSpace colorSpace) {
        this.components = sc.clone();
        this.colorSpace = colorSpace;
    }

    @Override
    public String toString() {
        return "PDColor{" +
                "components=" + Arrays.toString(components) +
                ", patternName=" + (String)(null) +
                '}';
    }
}
