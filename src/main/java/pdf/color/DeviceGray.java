/*
 * Singleton one-component gray color space, named by PDFBox's DeviceGray name, whose color field
 * holds a black default with the single component 0.
 */
package pdf.color;

import com.tom_roush.pdfbox.cos.COSName;

/**
 * Grayscale color space with one component.
 */
public final class DeviceGray extends NamedColorSpace {
    /**
     * The singular instance.
     */
    public static final DeviceGray INSTANCE = new DeviceGray();

    public final PDColor color = new PDColor(new float[]{0.0f}, this);

    @Override
    public final String getName() {
        return COSName.DEVICEGRAY.getName();
    }

    @Override
    public final int getComponentCount() {
        return 1;
    }
}
