package pdf.color;

import pdf.common.COSConvertible;
import pdf.cos.COSBase;
import pdf.cos.RawColorSpace;

/**
 * Exposes a RawColorSpace as COSConvertible by returning the wrapped object itself as its COS
 * object.
 */
public final class WrappedColorSpace implements COSConvertible {
    public final RawColorSpace colorSpace;

    public WrappedColorSpace(RawColorSpace colorSpace) {
        this.colorSpace = colorSpace;
    }

    @Override
    public final COSBase getCOSObject() {
        return colorSpace;
    }
}
