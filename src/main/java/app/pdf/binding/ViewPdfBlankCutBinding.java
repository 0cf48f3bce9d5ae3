/*
 * Base binding that holds the sixteen views of the PDF blank-cut layout as final fields: the back
 * image, two relative layouts, four line images, eight viewPoint images and the page image. The
 * constructor assigns them by parameter position, so callers must pass views in exactly that
 * order.
 */
package app.pdf.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ViewPdfBlankCutBinding extends ViewDataBinding {
    public final ImageView backImg;
    public final RelativeLayout layoutView;
    public final ImageView lineB;
    public final ImageView lineL;
    public final ImageView lineR;
    public final ImageView lineT;
    public final ImageView pageImage;
    public final ImageView viewPointB;
    public final ImageView viewPointL;
    public final ImageView viewPointLB;
    public final ImageView viewPointLT;
    public final ImageView viewPointR;
    public final ImageView viewPointRB;
    public final ImageView viewPointRT;
    public final ImageView viewPointT;
    public final RelativeLayout viewPdf;

    public ViewPdfBlankCutBinding(Object obj, View view, ImageView imageView, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, ImageView imageView8, ImageView imageView9, ImageView imageView10, ImageView imageView11, ImageView imageView12, ImageView imageView13, ImageView imageView14) {
        // Zero local fields: nothing is observed.
        super(obj, view, 0);
        this.backImg = imageView;
        // Parameters run backImg, layoutView, viewPdf, then lines T, B, L, R, then points LT, L,
        // LB, T, B, RT, R, RB, and pageImage last. The field declarations use a different order,
        // so follow this list when adding a view.
        this.layoutView = relativeLayout;
        this.viewPdf = relativeLayout2;
        this.lineT = imageView2;
        this.lineB = imageView3;
        this.lineL = imageView4;
        this.lineR = imageView5;
        this.viewPointLT = imageView6;
        this.viewPointL = imageView7;
        this.viewPointLB = imageView8;
        this.viewPointT = imageView9;
        this.viewPointB = imageView10;
        this.viewPointRT = imageView11;
        this.viewPointR = imageView12;
        this.viewPointRB = imageView13;
        // ViewPdfBinding passes null for this last parameter.
        this.pageImage = imageView14;
    }
}
