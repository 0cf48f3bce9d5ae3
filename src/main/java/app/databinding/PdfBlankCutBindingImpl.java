/*
 * Binds a blank-cut layout to a listener. Four click listeners carry ids 1 to 4, and all of them
 * route into onItemClick, which calls the matching listener method. executeBindings reads the
 * listener's auto-crop live data, observes it in field slot 0, and swaps the back button's image
 * between the on and off icons. When that live data changes, onFieldChange marks bit 1 and the
 * image is refreshed. Setting the listener marks bit 2, and a full invalidation marks bit 4.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import androidx.databinding.library.baseAdapters.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import androidx.appcompat.content.res.AppCompatResources;
import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.pdf_reader.ui.PDFBlankCutView;
import jp.co.talvaza.activity.ui.pdf_blank_cut.PDFBlankCutToolbarView;
import jp.co.talvaza.activity.ui.pdf_blank_cut.PdfBlankCutListener;
import listeners.PositionClickListener;

public final class PdfBlankCutBindingImpl extends PdfBlankCutBinding implements PositionClickListener.PositionClickCallback {


    /**
     * Maps the blank-cut view and the footer to slots 6 and 7. Slots 0 to 5 are the root layout,
     * toolbar, auto-crop button, crop button, back button and title.
     */
    public static final     SparseIntArray                  viewIds = new SparseIntArray();
    public                  long                            dirtyFlags                  = -1L;
    /**
     * Ids: auto crop 1, crop 2, cancel 3, next 4. The ids, not the field names, decide which
     * listener method runs.
     */
    public final            PositionClickListener           cropClickListener;
    public final            PositionClickListener           cancelClickListener;
    public final            PositionClickListener           autoCropClickListener;
    public final            PositionClickListener           nextClickListener;

    @Override
    public void onItemClick(int position) {

        // Each case reads the listener field once into a local and does nothing when no listener
        // is set, so taps before setPdfBlankCutListener are dropped.
        switch (position) {
            case 1:
                PdfBlankCutListener pdfBlankCutListener = this.pdfBlankCutListener;
                if (pdfBlankCutListener != null) {
                    pdfBlankCutListener.onAutoCropClick();
                    break;
                }
                break;
            case 2:
                PdfBlankCutListener pdfBlankCutListener2 = this.pdfBlankCutListener;
                if (pdfBlankCutListener2 != null) {
                    pdfBlankCutListener2.onCropClick();
                    break;
                }
                break;
            case 3:
                PdfBlankCutListener pdfBlankCutListener3 = this.pdfBlankCutListener;
                if (pdfBlankCutListener3 != null) {
                    pdfBlankCutListener3.onCancelClick();
                    break;
                }
                break;
            case 4:
                PdfBlankCutListener pdfBlankCutListener4 = this.pdfBlankCutListener;
                if (pdfBlankCutListener4 != null) {
                    pdfBlankCutListener4.onNextClick();
                    break;
                }
                break;
        }
    }

    @Override
    public final boolean onFieldChange(int index, Object value, int index2) {
        // Only field slot 0, the auto-crop live data, is observed; any other slot reports no
        // change.
        switch (index) {
            case 0:
                return setObserve0Data((LiveData) value, index2);
            default:
                return false;
        }
    }


    static {
        viewIds.put(R.id.pdfBlankCutView, 6);
        viewIds.put(R.id.footer, 7);
    }

    public PdfBlankCutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewIds));
    }

    private PdfBlankCutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageButton) bindings[4],
                (ConstraintLayout) bindings[0],
                (ImageButton) bindings[2],
                (PDFBlankCutToolbarView) bindings[1],
                (PDFBlankCutView) bindings[6],
                (TextView) bindings[5],
                (ImageButton) bindings[3]);
        ConstraintLayout footer = (ConstraintLayout) bindings[7];
        this.backButton.setTag(null);
        this.rootLayout.setTag(null);
        this.autoCropButton.setTag(null);
        this.toolbarView.setTag(null);
        this.titleView.setTag(null);
        this.cropButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.cropClickListener = new PositionClickListener(this, 2);
        this.cancelClickListener = new PositionClickListener(this, 3);
        this.autoCropClickListener = new PositionClickListener(this, 1);
        this.nextClickListener = new PositionClickListener(this, 4);
        // Sets bit 4, so the first pass attaches the click listeners, subscribes to the auto-crop
        // state and hands the listener to the toolbar.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean backButtonObserve0AutoCrop = false;
        PdfBlankCutListener pdfBlankCutListener = this.pdfBlankCutListener;
        Drawable backButtonObserve0AutoCropBackButtonContextGetDrawableBackButtonObserve0AutoCropDrawableIcAutoCropOnBackButtonObserve0AutoCropDrawableIcAutoCropOff = null;
        LiveData observe0AutoCrop = null;

        // 1: auto crop state changed, 2: listener changed, 4: full rebind
        long flag = dirtyFlags;
        long flagAutoCrop = dirtyFlags & 7;
        // Any of the three bits re-reads the live data from the current listener, so replacing the
        // listener also moves the observer to the new listener's state.
        if (flagAutoCrop != 0) {
            if (pdfBlankCutListener != null) {
                observe0AutoCrop = pdfBlankCutListener.getAutoCropState();
            }
            // Registers the live data in slot 0 in place of any earlier registration. A null
            // value, as when no listener is set, leaves the slot observing nothing.
            updateLiveDataRegistration(0, observe0AutoCrop);
            // safeUnbox turns a missing or null value into false, so an unknown state shows the
            // off icon. For example, a value of true selects ic_auto_crop_on.
            backButtonObserve0AutoCrop = safeUnbox(observe0AutoCrop != null ? (Boolean) observe0AutoCrop.getValue() : null);
            if (flagAutoCrop != 0) {
                flag |= backButtonObserve0AutoCrop ? 16 : 8;
            }

            backButtonObserve0AutoCropBackButtonContextGetDrawableBackButtonObserve0AutoCropDrawableIcAutoCropOnBackButtonObserve0AutoCropDrawableIcAutoCropOff =
                    AppCompatResources.getDrawable(backButton.getContext(),
                            backButtonObserve0AutoCrop ?
                                    R.drawable.ic_auto_crop_on:
                                    R.drawable.ic_auto_crop_off);
        }

        // Click listeners are attached only on a full rebind. They read the listener field at tap
        // time, so a later listener change needs no rewiring.
        long flagClick = flag & 4;
        if (flagClick != 0) {
            // The back button sends the cancel id and the title view sends the next id.
            backButton.setOnClickListener(cancelClickListener);
            autoCropButton.setOnClickListener(autoCropClickListener);
            titleView.setOnClickListener(nextClickListener);
            cropButton.setOnClickListener(cropClickListener);
        }

        // Tests the same bits as the block above, so the drawable is applied only on passes that
        // computed it.
        if ((flag & 7) != 0) {
            backButton.setImageDrawable(backButtonObserve0AutoCropBackButtonContextGetDrawableBackButtonObserve0AutoCropDrawableIcAutoCropOnBackButtonObserve0AutoCropDrawableIcAutoCropOff);
        }
        // Runs for bits 2 or 4 only. A live data change alone (flags 1, and 1 & 6 = 0) updates the
        // icon without resetting the toolbar's listener.
        if ((flag & 6) != 0) {
            toolbarView.setListener(pdfBlankCutListener);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    private boolean setObserve0Data(LiveData autoCropState, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-value change that a live data observer reports. Returning
            // true makes the base schedule a rebind with bit 1 set.
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1;
                    return true ;

                }

            default:
                return false;
        }
    }

    @Override
    public final void setPdfBlankCutListener(PdfBlankCutListener pdfBlankCutListener) {
        this.pdfBlankCutListener = pdfBlankCutListener;
        synchronized(this) {
            // Bit 2 makes the next pass resubscribe to the new listener's auto-crop state and hand
            // the listener to the toolbar.
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The listener is bound under the layout's viewModel variable; any other id returns false.
        if (BR.viewModel == variableId) {
            setPdfBlankCutListener((PdfBlankCutListener) variable);
        } else {
            return false;
        }
        return true;
    }
}
