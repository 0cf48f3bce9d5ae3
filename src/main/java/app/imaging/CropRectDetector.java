package app.imaging;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Determines appropriate crop area from a bitmap.
 *
 * Light colored areas in an otherwise dark area indicate area of interest.
 * Dark colored areas in an otherwise lighter area also qualifies.
 */
public final class CropRectDetector {

    /**
     * Returned when no content is found; callers can test for it by reference or by its zero size.
     */
    public static final Rect emptyRect = new Rect(0, 0, 0, 0);

    /**
     * Determines whether two colors differ, comparing each rgba component, allowing small delta.
     * @param aColor some arbitrary color, see {@link Color#argb}
     * @param bColor another arbitrary color for comparison
     * @return true, if any rgba component differs by more than 2 of 255
     */
    public static final boolean colorDiffers(int aColor, int bColor) {
        // Components are in red, green, blue, alpha order; both lists share this order so that
        // index some compares like with like.
        List ca = CollectionsKt.listOf(new Integer[]{Color.red(aColor), Color.green(aColor), Color.blue(aColor), Color.alpha(aColor)});
        List cb = CollectionsKt.listOf(new Integer[]{Color.red(bColor), Color.green(bColor), Color.blue(bColor), Color.alpha(bColor)});

        // determine 'differs', if any component differs by > 2 of 255
        for (int some = 0; some < 4; some++) {
            int aComponent = ((Number) ca.get(some)).intValue();
            int bComponent = ((Number) cb.get(some)).intValue();
            int delta = Math.abs(aComponent - bComponent);
            if (delta > 2) {
                return true;
            }
        }

        return false;
    }


    /**
     * Indicates whether a specific pixel is part of a cluster.
     *
     * Colors within a delta of 2 of the reference color are not counted.
     *
     * @param pixel the bitmap to scan
     * @param x x coordinate
     * @param y y coordinate
     * @param xMin cluster x coordinate left bound (inclusive)
     * @param xMax cluster x coordinate right bound (exclusive)
     * @param yMin cluster y coordinate upper bound (inclusive)
     * @param yMax cluster y coordinate lower bound (exclusive)
     * @param refColor reference color the pixels are compared against
     * @return true, if the pixel differs from the reference color and enough pixels around it do too
     */
    public static final boolean hasPixelCluster(Bitmap pixel, int x, int y, int xMin, int xMax, int yMin, int yMax, int refColor) {
        // A pixel that matches the reference color is never part of a cluster, however much color
        // lies around it.
        if (!colorDiffers(pixel.getPixel(x, y), refColor)) {
            // pixel matches the reference color
            return false;
        }

        int pixelCount = 0;
        for (int xi = xMin; xi < xMax; xi++) {
            for (int yi = yMin; yi < yMax; yi++) {
                if (colorDiffers(pixel.getPixel(xi, yi), refColor)) {
                    // pixels close to (x, y) count twice
                    pixelCount += Math.abs(xi - x) < 4 && Math.abs(yi - y) < 4 ? 2 : 1;

                    // more than 8 counted pixels indicate a cluster
                    if (pixelCount > 8) {
                        return true;
                    }
                }
            }
        }

        return false;
    }


    /**
     * Determines the content rect.
     *
     * @param pixel the bitmap to calculate a crop rect for
     * @return rectangle where content within resides, or {@link #emptyRect} if none was found.
     */
    public static final Rect findContentRect(Bitmap pixel) {
        // Two pixels are skipped on each far border; for bitmaps under 2 pixels the bound is
        // forced to 2. Example: width 100 gives maxX 98 and lastX 97.
        int maxX = pixel.getWidth() < 2 ? 2 : pixel.getWidth() - 2;
        int maxY = pixel.getHeight() < 2 ? 2 : pixel.getHeight() - 2;
        // The reference color is taken from near the top left corner, at (2, 2) or closer for tiny
        // bitmaps, and is treated as background.
        int refColor = pixel.getPixel(Math.min(2, maxX), Math.min(2, maxY));
        int lastX = maxX - 1;
        int lastY = maxY - 1;

        // top: first row that holds a cluster
        int left = maxX;
        int right = 1;
        int top;
        topScan:
        for (top = 2; top < maxY; top++) {
            for (int xi = 2; xi < maxX; xi++) {
                if (hasPixelCluster(pixel, xi, top, Math.max(2, xi - 5), Math.min(lastX, xi + 5),
                        Math.max(2, top - 1), Math.min(lastY, top + 5), refColor)) {
                    left = xi;
                    right = xi;
                    break topScan;
                }
            }
        }

        // If no row holds a cluster, there is no content, and the empty rect is returned.
        if (top >= maxY) {
            return emptyRect;
        }

        // bottom: last row that holds a cluster, its hit also widens left and right
        int bottom = top;
        bottomScan:
        for (int yi = lastY; yi >= top - 1; yi--) {
            for (int xi = 2; xi < maxX; xi++) {
                if (hasPixelCluster(pixel, xi, yi, Math.max(2, xi - 5), Math.min(lastX, xi + 5),
                        Math.max(2, yi - 5), Math.min(lastY, yi + 1), refColor)) {
                    bottom = yi;
                    right = Math.max(right, xi);
                    left = Math.min(left, xi);
                    break bottomScan;
                }
            }
        }

        // left
        leftScan:
        for (int xi = 2; xi < left; xi++) {
            for (int yi = top; yi < bottom; yi++) {
                if (hasPixelCluster(pixel, xi, yi, Math.max(2, xi - 1), Math.min(lastX, xi + 5),
                        Math.max(2, yi - 5), Math.min(lastY, yi + 5), refColor)) {
                    left = xi;
                    break leftScan;
                }
            }
        }

        // right
        rightScan:
        for (int xi = lastX; xi >= right + 1; xi--) {
            for (int yi = top; yi < bottom; yi++) {
                if (hasPixelCluster(pixel, xi, yi, Math.max(2, xi - 5), Math.min(lastX, xi + 1),
                        Math.max(2, yi - 5), Math.min(lastY, yi + 5), refColor)) {
                    right = xi;
                    break rightScan;
                }
            }
        }

        // top: content reaching the scanned border may start in the very first row
        if (top == 2) {
            for (int xi = 2; xi < maxX; xi++) {
                if (hasPixelCluster(pixel, xi, 0, Math.max(2, xi - 5), Math.min(lastX, xi + 5),
                        0, Math.min(lastY, 5), refColor)) {
                    top = 0;
                    break;
                }
            }
        }

        // bottom: content reaching the scanned border may extend into the last rows
        if (bottom == lastY) {
            // Rows maxY and maxY + 1 are the last two rows of the bitmap, which the main scans
            // leave out.
            int limitY = maxY + 1;
            bottomEdge:
            for (int yi = limitY; yi >= maxY; yi--) {
                for (int xi = 2; xi < maxX; xi++) {
                    if (hasPixelCluster(pixel, xi, yi, Math.max(2, xi - 5), Math.min(lastX, xi + 5),
                            Math.max(2, yi - 5), Math.min(limitY, yi + 1), refColor)) {
                        bottom = yi;
                        break bottomEdge;
                    }
                }
            }
        }

        // left: content reaching the scanned border may start in the first columns
        if (left == 2) {
            leftEdge:
            for (int xi = 0; xi < 2; xi++) {
                for (int yi = top; yi < bottom; yi++) {
                    if (hasPixelCluster(pixel, xi, yi, Math.max(0, xi - 1), Math.min(lastX, xi + 5),
                            Math.max(2, yi - 5), Math.min(lastY, yi + 5), refColor)) {
                        left = xi;
                        break leftEdge;
                    }
                }
            }
        }

        // right: content reaching the scanned border may extend into the last column
        if (right == lastX) {
            // maxX + 1 is the last column; the window ends at xi itself, so it spans the five
            // columns before the border.
            int xi = maxX + 1;
            for (int yi = top; yi < bottom; yi++) {
                if (hasPixelCluster(pixel, xi, yi, Math.max(2, xi - 5), xi,
                        Math.max(2, yi - 5), Math.min(lastY, yi + 5), refColor)) {
                    right = xi;
                    break;
                }
            }
        }

        // Right and bottom are the last columns and rows that held a cluster, taken as the edge
        // coordinates of the rect.
        return new Rect(left, top, right, bottom);
    }
}
