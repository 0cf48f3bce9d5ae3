package pdf.color;

import pdf.common.COSConvertible;

/**
 * A Colorspace.
 */
public abstract class ColorSpace implements COSConvertible {

    /**
     * Returns the name of the ColorSpace.
     */
    public abstract String getName();

    /**
     * Returns the number of components.
     */
    public abstract int getComponentCount();
}
