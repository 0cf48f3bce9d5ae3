package app.pdf.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import jp.co.talvaza.activity.R;

/**
 * Binds layout views only; it has no variables or observable fields.
 */
public final class ViewPdfBinding extends ViewPdfBlankCutBinding {

    /**
     * Maps each view id to its slot in the bindings array; slots 1 to 15 are used.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        ViewPdfBinding.viewIdMap.put(R.id.layoutView, 1);
        ViewPdfBinding.viewIdMap.put(R.id.viewPdf, 2);
        ViewPdfBinding.viewIdMap.put(R.id.backImg, 3);
        ViewPdfBinding.viewIdMap.put(R.id.lineT, 4);
        ViewPdfBinding.viewIdMap.put(R.id.lineB, 5);
        ViewPdfBinding.viewIdMap.put(R.id.lineL, 6);
        ViewPdfBinding.viewIdMap.put(R.id.lineR, 7);
        ViewPdfBinding.viewIdMap.put(R.id.viewPointLT, 8);
        ViewPdfBinding.viewIdMap.put(R.id.viewPointL, 9);
        ViewPdfBinding.viewIdMap.put(R.id.viewPointLB, 10);
        ViewPdfBinding.viewIdMap.put(R.id.viewPointT, 11);
        ViewPdfBinding.viewIdMap.put(R.id.viewPointB, 12);
        ViewPdfBinding.viewIdMap.put(R.id.viewPointRT, 13);
        ViewPdfBinding.viewIdMap.put(R.id.viewPointR, 14);
        ViewPdfBinding.viewIdMap.put(R.id.viewPointRB, 15);
    }

    @Override
    public boolean B(final int localFieldId, final int fieldId, final Object object) {
        // Nothing observable is bound, so field changes never report a rebind.
        return false;
    }

    @Override
    public void q() {
        // Locked so a concurrent w sees either the old or the cleared flags.
        synchronized (this) {
            dirtyFlags = 0L;
        }

    }

    @Override
    public boolean w() {
        // Any nonzero flag means a rebind is still pending.
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }

        return false;
    }

    @Override
    public void y() {
        synchronized (this) {
            // Marks everything dirty before D runs, so the next check sees pending work.
            dirtyFlags = 1L;
        }
        D();
    }

    public ViewPdfBinding(
            Object bindingComponent,
            View root,
            ImageView imageView,
            RelativeLayout relativeLayout,
            RelativeLayout relativeLayout2,
            ImageView imageView2,
            ImageView imageView3,
            ImageView imageView4,
            ImageView imageView5,
            ImageView imageView6,
            ImageView imageView7,
            ImageView imageView8,
            ImageView imageView9,
            ImageView imageView10,
            ImageView imageView11,
            ImageView imageView12,
            ImageView imageView13,
            ImageView imageView14
    ) {
        super(
                bindingComponent,
                root,
                imageView,
                relativeLayout,
                relativeLayout2,
                imageView2,
                imageView3,
                imageView4,
                imageView5,
                imageView6,
                imageView7,
                imageView8,
                imageView9,
                imageView10,
                imageView11,
                imageView12,
                imageView13,
                imageView14
        );
    }
}
