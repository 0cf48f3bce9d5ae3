package pdf.color;

import pdf.cos.COSBase;
import pdf.cos.PredictorOptionKeys;

/**
 * A color space that is identified by its name.
 */
public abstract class NamedColorSpace extends ColorSpace {
    @Override
    public final COSBase getCOSObject() {
        // The COS form is derived from the name, so subclasses only need to supply getName.
        return PredictorOptionKeys.of(getName());
    }

    @Override
    public final String toString() {
        return getName();
    }
}
