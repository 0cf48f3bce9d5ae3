package pdf.color;

import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.pdmodel.common.COSObjectable;

/**
 * Exposes a raw COS color space as COSObjectable by returning the wrapped object itself as its COS
 * object.
 */
public final class WrappedColorSpace implements COSObjectable {
    public final COSBase colorSpace;

    public WrappedColorSpace(COSBase colorSpace) {
        this.colorSpace = colorSpace;
    }

    @Override
    public final COSBase getCOSObject() {
        return colorSpace;
    }
}
