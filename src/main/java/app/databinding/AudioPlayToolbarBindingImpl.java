/*
 * Binds the toolbar's action button to the listener held in mViewModel. setViewModel only stores
 * the listener and sets bit 1, because the click callback reads mViewModel when clicked.
 * executeBindings installs that callback only when bit 2 is set, which is the full rebind from the
 * constructor's invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.baseAdapters.BR;

import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.ui.audio.AudioPlayToolbarView;

/**
 * What the data-binding compiler generates for view_audio_player_toolbar: the action button calls
 * viewModel.onAction() (android:onClick="@{() -> viewModel.onAction()}").
 */
public final class AudioPlayToolbarBindingImpl extends AudioPlayToolbarBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The action button takes slot 1 of the bindings array; slot 0 is the root.
        sViewsWithIds.put(R.id.actionButton, 1);
    }

    private long mDirtyFlags = -1;
    /**
     * Calls onAction() on the listener current at click time; with no listener set, the click does
     * nothing.
     */
    private final View.OnClickListener mCallback = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AudioPlayToolbarView.ToolbarListener viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onAction();
            }
        }
    };

    public AudioPlayToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        // The array has two slots: the root and the action button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private AudioPlayToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0, (ImageButton) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 2 is set, so the first pass installs the click callback; the constructor
            // makes this happen once per binding.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Lets code that sets variables by id pass the listener. A value that is not a
        // ToolbarListener fails at the cast, and any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((AudioPlayToolbarView.ToolbarListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AudioPlayToolbarView.ToolbarListener viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            // Bit 1 triggers a pass that changes no view, since executeBindings checks only bit 2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            actionButton.setOnClickListener(mCallback);
        }
    }
}
