/*
 * Connects the reading footer's views to a footer listener through Android data binding. The
 * constructor maps the layout's views into a five-slot array, tags itself on the root and calls
 * invalidateAll, which sets the full-rebind bit and schedules executeBindings. Only the play/pause
 * button is wired: a full rebind attaches a PositionClickListener to it, and each tap comes back
 * through onItemClick. onItemClick forwards to whatever footer listener is set at that moment, so
 * setFooterListener and setVariable only record the listener and set a bit; no view changes when
 * the listener does.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;

import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.ui.text_reader.TextReaderFooterReadingView;
import listeners.PositionClickListener;

/**
 * Binds view_text_reader_footer_reading. The spinners and the time text have ids only (slots 2 to
 * 4); the play/pause button (slot 1) calls the footer listener. Bits: 0x1 listener, 0x2 full rebind.
 */
public final class ReadingFooterBindingImpl extends ReadingFooterBinding implements PositionClickListener.PositionClickCallback {
    /**
     * Maps each layout id to its binding slot; mapBindings stores each matched view at that slot,
     * which is why the constructor casts bindings[2] to bindings[4].
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x2 before the
     * first pass reads it.
     */
    public long dirtyFlags = -1L;
    /**
     * Shared by every tap; the id 1 is handed back to onItemClick, which ignores it because only
     * one button uses this callback.
     */
    public final PositionClickListener mCallback1;

    static {
        sViewsWithIds.put(R.id.text_reader_speed_spinner, 2);
        sViewsWithIds.put(R.id.text_reader_font_spinner, 3);
        sViewsWithIds.put(R.id.text_reader_time_left, 4);
    }

    public ReadingFooterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ReadingFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatSpinner) bindings[2], (AppCompatSpinner) bindings[3], (TextView) bindings[4],
                (ImageView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        this.toggleReadingButton.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, the tag data binding uses to
        // find a view's binding.
        root.setTag(R.id.dataBinding, this);
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int position) {
        // Copied into a local so the null check and the call act on the same listener even if
        // setFooterListener runs in between.
        TextReaderFooterReadingView.Listener listener = this.footerListener;
        if (listener != null) {
            listener.onToggleReading();
        }
    }

    @Override
    public final void setFooterListener(TextReaderFooterReadingView.Listener footerListener) {
        this.footerListener = footerListener;
        synchronized (this) {
            // Locked because executeBindings reads and clears the flags under the same lock.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        // Only bit 0x1 is set here, and executeBindings acts only on 0x2, so this pass changes no
        // view; the new listener is used from the next tap.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing while locked means a setter that runs during the pass sets its bit afresh
            // and schedules another pass, so its change is not lost.
            this.dirtyFlags = 0;
        }
        // The callback reads the listener at click time, so only the full rebind attaches it.
        if ((dirtyFlags & 0x2L) != 0) {
            this.toggleReadingButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings has taken the flags, including after a listener change
            // that binds nothing.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping any pending 0x1; that loses nothing because 0x1
            // binds no view.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false, telling the caller this binding does not declare
        // it.
        if (BR.listener == variableId) {
            setFooterListener((TextReaderFooterReadingView.Listener) variable);
            return true;
        }
        return false;
    }
}
