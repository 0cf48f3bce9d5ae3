/*
 * Routes the two initial-footer buttons to a footer listener through data binding. The constructor
 * maps three slots, creates one PositionClickListener per button with ids 1 and 2, and calls
 * invalidateAll; the full rebind that follows attaches both callbacks. A tap comes back through
 * onItemClick, which chooses the listener method by id and reads the listener at that moment.
 * setListener therefore only records the listener and sets a bit that changes no view.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;

import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.ui.text_reader.TextReaderFooterInitialView;
import listeners.PositionClickListener;

/**
 * Binds view_text_reader_footer_initial. Click ids: 1 from the start, 2 resume. Bits: 0x1 listener,
 * 0x2 full rebind.
 */
public final class TextReaderFooterBindingImpl extends TextReaderFooterBinding implements PositionClickListener.PositionClickCallback {
    /**
     * All bits are set until the constructor's invalidateAll replaces the value with 0x2.
     */
    public long dirtyFlags = -1L;
    public final PositionClickListener mCallback1;
    public final PositionClickListener mCallback2;

    public TextReaderFooterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private TextReaderFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[1], (Button) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.previousButton.setTag(null);
        this.lineOfReading.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The id is what onItemClick receives; 1 and 2 must match the branches there.
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int position) {
        // A local copy, so the null check and the call act on the same listener.
        TextReaderFooterInitialView.Listener listener = this.listener;
        // With no listener, taps are dropped.
        if (listener == null) {
            return;
        }
        // Example: a tap on previousButton arrives with 1 and calls onPreviousClicked; a tap on
        // lineOfReading arrives with 2 and calls onNextClicked; any other id does nothing.
        if (position == 1) {
            listener.onPreviousClicked();
        } else if (position == 2) {
            listener.onNextClicked();
        }
    }

    @Override
    public final void setListener(TextReaderFooterInitialView.Listener listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        // Bit 0x1 is never tested in executeBindings, so this pass only clears the flags.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Cleared under the lock, so a setter running meanwhile sets its bit again and
            // schedules its own pass.
            this.dirtyFlags = 0;
        }
        // The callbacks read the listener at click time, so only the full rebind attaches them.
        if ((dirtyFlags & 0x2L) != 0) {
            this.previousButton.setOnClickListener(mCallback1);
            this.lineOfReading.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning drops a pending 0x1, which binds nothing anyway.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.listener == variableId) {
            setListener((TextReaderFooterInitialView.Listener) variable);
            return true;
        }
        return false;
    }
}
