/*
 * A data binding for the thumbnail strip that only collects its two views; with no variables or
 * observed fields, every rebind does nothing. The public constructor has mapBindings fill a
 * two-slot array, slot 0 the root and slot 1 the list, and the private constructor keeps both as
 * fields.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.talvaza.activity.R;

/**
 * Binding of view_pdf_thumbnail_slider (what the data-binding compiler generates): the reader's
 * horizontal strip of page thumbnails; no variables.
 */
public class ViewPdfThumbnailSliderBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Sends the view with id recyclerView to slot 1; without this entry the list would not be
        // collected and its field would stay null.
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    public final FrameLayout rootLayout;
    public final RecyclerView recyclerView;

    public ViewPdfThumbnailSliderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ViewPdfThumbnailSliderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (FrameLayout) bindings[0];
        this.recyclerView = (RecyclerView) bindings[1];
        // The root layout's tag is cleared and the root is tagged with this binding before
        // invalidateAll schedules the first, empty rebind.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
