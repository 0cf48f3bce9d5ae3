package pdf.color;

import com.tom_roush.pdfbox.pdmodel.common.COSObjectable;

/**
 * A Colorspace.
 */
public abstract class ColorSpace implements COSObjectable {

    /**
     * Returns the name of the ColorSpace.
     */
    public abstract String getName();

    /**
     * Returns the number of components.
     */
    public abstract int getComponentCount();
}
