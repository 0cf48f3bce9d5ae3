/*
 * Singleton three-component RGB color space, named by PDFBox's DeviceRGB name, whose color field
 * is black with all three components zero.
 */
package pdf.color;

import com.tom_roush.pdfbox.cos.COSName;

public final class DeviceRGB extends NamedColorSpace {
    /** The singular instance. */
    public static final DeviceRGB INSTANCE = new DeviceRGB();

    public final PDColor color = new PDColor(new float[] { 0, 0, 0 }, this);

    @Override
    public final String getName()
    {
        return COSName.DEVICERGB.getName();
    }

    @Override
    public final int getComponentCount()
    {
        return 3;
    }
}
