/*
 * Stand-in for fi.harism.curl.CurlPage of the page-curl sample harism/android_page_curl, which no
 * Maven repository serves: holds the bitmap a PageProvider made for one page (no GL texture).
 */
package fi.harism.curl;

import android.graphics.Bitmap;

/**
 * One page of the curl view: the bitmap of its front side and of its back side.
 */
public class CurlPage {
    public static final int SIDE_FRONT = 1;
    public static final int SIDE_BACK = 2;
    public static final int SIDE_BOTH = 3;

    private Bitmap front;
    private Bitmap back;

    /** Sets the bitmap of the given side (SIDE_FRONT, SIDE_BACK or SIDE_BOTH). */
    public void setTexture(Bitmap texture, int side) {
        if ((side & SIDE_FRONT) != 0) {
            front = texture;
        }
        if ((side & SIDE_BACK) != 0) {
            back = texture;
        }
    }

    /** The bitmap of the given side, or null when none was set. */
    public Bitmap getTexture(int side) {
        return side == SIDE_BACK ? back : front;
    }
}
