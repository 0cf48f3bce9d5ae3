/*
 * Binds the blank-cut toolbar to its presenter: the presenter's margin-index LiveData is observed
 * and formatted into the scale text, and the left and right buttons call the presenter's cancel
 * and completion callbacks. Dirty bits are 0x1 for a LiveData change, 0x2 for a new presenter and
 * 0x4 for a full refresh. executeBindings snapshots and clears them under the lock before reading
 * anything.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import adapters.TextBindingAdapters;
import androidx.databinding.library.baseAdapters.BR;
import jp.co.talvaza.activity.ui.pdf_blank_cut.PDFBlankCutToolbarView;
import listeners.PositionClickListener;

public final class ToolbarBlankCutBindingImpl extends ToolbarBlankCutBinding implements listeners.PositionClickListener.PositionClickCallback {

    public long dirtyFlags = -1L;
    // listeners
    public final PositionClickListener mCallback2;
    public final PositionClickListener mCallback1;

    public ToolbarBlankCutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // No id map is passed, so all four slots come from the layout itself; by the base
        // constructor's parameter order, slot 0 is the toolbar, 1 the left button, 2 the scale
        // text and 3 the right button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }
    private ToolbarBlankCutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (Toolbar) bindings[0]
            );
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        this.scaleText.setTag(null);
        this.toolbar.setTag(null);
        root.setTag(jp.co.talvaza.activity.R.id.dataBinding, this);
        // The ids 1 and 2 given here are the values onItemClick branches on: 1 for the left button
        // and 2 for the right.
        mCallback2 = new PositionClickListener(this, 2);
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 is part of mask 0x7 and alone guards the click listeners, so they are attached
            // only on a full refresh such as the one the constructor requests.
            dirtyFlags = 0x4L;
        }
        requestRebind();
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
    public final void setPresenter(PDFBlankCutToolbarView.ToolbarCallbacks Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangePresenterSelectedMarginIndexValue((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterSelectedMarginIndexValue(LiveData PresenterSelectedMarginIndexValue, int fieldId) {
        // Only field id 0, a whole-value change of the observed LiveData, sets bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PDFBlankCutToolbarView.ToolbarCallbacks presenter = mPresenter;
        LiveData presenterSelectedMarginIndex = null;
        java.lang.Integer presenterSelectedMarginIndexValue = null;
        java.lang.String textViewandroidTextString1 = null;

        // Mask 0x7 matches any bit, so every change rereads the LiveData, re-registers slot 0 on
        // the presenter's current LiveData and rebuilds the string.
        if ((dirtyFlags & 0x7L) != 0) {
                if (presenter != null) {
                    presenterSelectedMarginIndex = presenter.getMarginIndexLiveData();
                }
                updateLiveDataRegistration(0, presenterSelectedMarginIndex);

                if (presenterSelectedMarginIndex != null) {
                    presenterSelectedMarginIndexValue = (java.lang.Integer) presenterSelectedMarginIndex.getValue();
                }

                // The Integer is passed boxed, so a null presenter, LiveData or value reaches the
                // format as null instead of failing an unboxing.
                textViewandroidTextString1 = scaleText.getResources().getString(jp.co.talvaza.activity.R.string.pdf_blank_cut_scale, presenterSelectedMarginIndexValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextBindingAdapters.setText(this.scaleText, textViewandroidTextString1);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.leftButton.setOnClickListener(mCallback1);
            this.rightButton.setOnClickListener(mCallback2);
        }
    }
    @Override
    public final void onItemClick(int position) {
        // Id 1 (left button) calls onCancelClicked and id 2 (right button) calls
        // onCompletionClicked; nothing happens without a presenter.
        if (position != 1) {
            if (position == 2) {
                PDFBlankCutToolbarView.ToolbarCallbacks presenter = mPresenter;
                if (presenter != null) {
                    presenter.onCompletionClicked();
                }
            }
        } else {
            PDFBlankCutToolbarView.ToolbarCallbacks presenter = mPresenter;
            if (presenter != null) {
                presenter.onCancelClicked();
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The presenter is bound under BR.viewModel; any other id returns false.
        if (BR.viewModel == variableId) {
            setPresenter((PDFBlankCutToolbarView.ToolbarCallbacks) variable);
            return true;
        }
        return false;
    }
}
