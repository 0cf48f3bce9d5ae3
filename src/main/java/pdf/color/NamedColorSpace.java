package pdf.color;

import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSName;

/**
 * A color space that is identified by its name.
 */
public abstract class NamedColorSpace extends ColorSpace {
    @Override
    public final COSBase getCOSObject() {
        // The COS form is derived from the name, so subclasses only need to supply getName.
        return COSName.getPDFName(getName());
    }

    @Override
    public final String toString() {
        return getName();
    }
}
