/*
 * Final subclass of a_2 that adds nothing and only forwards both constructor arguments.
 */
package w8;

import com.tom_roush.pdfbox.cos.COSStream;
import com.tom_roush.pdfbox.pdmodel.ResourceCache;

public final class b_2 extends a_2 {

    public b_2(COSStream container, ResourceCache source) {
        super(container, source);
    }
}
