package w8;

import com.tom_roush.pdfbox.contentstream.PDContentStream;
import com.tom_roush.pdfbox.cos.COSArray;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.cos.COSStream;

import java.io.IOException;
import java.io.InputStream;

import com.tom_roush.pdfbox.pdmodel.PDResources;
import com.tom_roush.pdfbox.pdmodel.ResourceCache;

import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;

import com.tom_roush.pdfbox.pdmodel.graphics.PDXObject;

import com.tom_roush.pdfbox.util.Matrix;

public class a_2 extends PDXObject implements PDContentStream {

    public final ResourceCache s;

    public a_2(COSStream container, ResourceCache source) {
        super(container, COSName.FORM);
        this.s = source;
    }

    @Override
    public final Matrix getMatrix() {
        return Matrix.createMatrix(getCOSObject().getDictionaryObject(COSName.MATRIX));
    }

    @Override
    public final InputStream getContents() throws IOException {
        return getCOSObject().createInputStream();
    }

    @Override
    public final PDResources getResources() {
        // Three outcomes: a wrapper around the dictionary when one is stored, an empty one when
        // the key exists without a dictionary, and null when the key is absent.
        COSDictionary toc = getCOSObject().getCOSDictionary(COSName.RESOURCES);
        PDResources bookToc = null;
        if (toc != null) {
            bookToc = new PDResources(toc, s);
        } else if (getCOSObject().containsKey(COSName.RESOURCES)) {
            // the key is present but holds no dictionary
            bookToc = new PDResources();
        }
        return bookToc;
    }

    @Override
    public final PDRectangle getBBox() {
        // The cast throws ClassCastException if the value stored under this key is not an array.
        COSArray spine = (COSArray) getCOSObject().getDictionaryObject(COSName.BBOX);
        PDRectangle spineBook = null;
        // Returns null when no value is stored under the key.
        if (spine != null) {
            spineBook = new PDRectangle(spine);
        }
        return spineBook;
    }
}
