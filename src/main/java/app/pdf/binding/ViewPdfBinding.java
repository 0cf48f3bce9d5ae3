/*
 * Data binding for the PDF blank-cut layout. The public two-argument constructor maps views into a
 * 16-slot array using viewIdMap. The private constructor casts each slot to its view type and
 * forwards the views through the 18-argument constructor to ViewPdfBlankCutBinding, in the order
 * that base expects. There are no variables or observed fields, so binding work reduces to setting
 * and clearing dirtyFlags.
 */
package app.pdf.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import jp.co.talvaza.activity.R;

public final class ViewPdfBinding extends ViewPdfBlankCutBinding {

    /**
     * Ids map to slots 1 to 15; slot 0 is left for the root.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts at 0; invalidateAll, called at the end of the private constructor, sets it to 1.
     */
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
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Nothing is observed, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate; only the pending state is reset.
            dirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set before requestRebind, so hasPendingBindings reports true until executeBindings
            // runs.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    /** Binds the inflated view_pdf_blank_cut layout: its views by the slots of [viewIdMap]. */
    public ViewPdfBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 16 slots: the root plus the 15 mapped ids; null means no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, viewIdMap));
    }

    private ViewPdfBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (backImg) goes first and slots 1 and 2 (layoutView, viewPdf) follow, matching the
        // base parameter order. The trailing null fills pageImage, which has no slot in viewIdMap.
        this(bindingComponent, root, (ImageView) bindings[3], (RelativeLayout) bindings[1], (RelativeLayout) bindings[2],
                (ImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6], (ImageView) bindings[7],
                (ImageView) bindings[8], (ImageView) bindings[9], (ImageView) bindings[10], (ImageView) bindings[11],
                (ImageView) bindings[12], (ImageView) bindings[13], (ImageView) bindings[14], (ImageView) bindings[15], null);
        // Clears the root's tag, then registers this binding under R.id.dataBinding before marking
        // it dirty.
        root.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Passes its arguments unchanged to the base; the first becomes backImg and the last becomes
     * pageImage.
     */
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
