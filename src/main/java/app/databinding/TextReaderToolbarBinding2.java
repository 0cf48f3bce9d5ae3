/*
 * Wires a reader toolbar's three image buttons to a TextReaderToolbarView.Listener. Each button
 * gets a PositionClickListener created with 1, 2 or 3, and onItemClick maps position 1 to
 * settings, 2 to font and 3 to close. The listener is read at click time, so setViewModel needs no
 * view update, and click listeners are attached only on a full invalidate.
 */
package app.databinding;

import android.view.View;
import androidx.databinding.library.baseAdapters.BR;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.ui.text_reader.TextReaderToolbarView;
import listeners.PositionClickListener;

public final class TextReaderToolbarBinding2 extends TextReaderToolbarBinding implements PositionClickListener.PositionClickCallback {
    /**
     * Dirty bits: 0x1 listener set, 0x2 full invalidate.
     */
    public long dirtyFlags = -1L;

    @Override
    public final boolean onFieldChange(int index, Object arg1, int sourceId) {
        return false;
    }


    @Override
    public final void setViewModel(TextReaderToolbarView.Listener viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }


    @Override
    public final void onItemClick(int position) {


        // Any other position is ignored, and a null listener drops the click.
        switch (position) {

            case 1: {
                TextReaderToolbarView.Listener viewModel = this.viewModel;

                if (viewModel != null) {


                    viewModel.onSettingsClicked();
                }
                break;
            }
            case 2: {
                TextReaderToolbarView.Listener viewModel = this.viewModel;

                if (viewModel != null) {


                    viewModel.onFontClicked();
                }
                break;
            }
            case 3: {
                TextReaderToolbarView.Listener viewModel = this.viewModel;

                if (viewModel != null) {


                    viewModel.onCloseClicked();
                }
                break;
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only a full invalidate attaches the click listeners, so setting the listener (0x1)
        // schedules a rebind that changes no view.
        if ((dirtyFlags & 0x2L) != 0) {


            // Close, font and settings get callbacks 3, 2 and 1, matching the cases in
            // onItemClick.
            this.closeButton.setOnClickListener(mCallback3);
            this.fontButton.setOnClickListener(mCallback2);
            this.settingsButton.setOnClickListener(mCallback1);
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
            // Replaces the initial all-ones value with 0x2, the only bit executeBindings reads.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public TextReaderToolbarBinding2(DataBindingComponent bindingComponent, View root) {
        // Four views and no id table: the root at 0 and the buttons at 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private TextReaderToolbarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[3], (ImageView) bindings[2], (ImageView) bindings[1]);
        this.closeButton.setTag(null);
        this.fontButton.setTag(null);
        this.settingsButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);


        root.setTag(R.id.dataBinding, this);
        // Created before invalidateAll, so the scheduled rebind has callbacks to attach.
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        mCallback3 = new PositionClickListener(this, 3);
        invalidateAll();
    }


    public final PositionClickListener mCallback2;


    public final PositionClickListener mCallback3;


    public final PositionClickListener mCallback1;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.listener is accepted, and it goes to setViewModel.
        if (BR.listener == variableId) {
            setViewModel((TextReaderToolbarView.Listener) variable);
        } else {
            return false;
        }
        return true;
    }
}
