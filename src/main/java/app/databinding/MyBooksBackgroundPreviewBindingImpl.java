/*
 * Keeps the preview view showing the current value of the view model's settingLiveData.
 * setViewModel sets bit 0x2, a change of the observed LiveData reaches onFieldChange and sets 0x1,
 * and invalidateAll sets 0x4. Any of these makes executeBindings re-read the LiveData, move the
 * single observation slot onto it and push its value into the preview. A null view model or null
 * LiveData clears the registration and passes null to the preview.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.baseAdapters.BR;
import androidx.lifecycle.MutableLiveData;

import app.background.PreviewViewModel;
import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.data.setting.entity.MyBooksBackgroundSetting;
import jp.co.talvaza.activity.ui.my_books_background_setting.MyBooksBackgroundPreviewView;

/**
 * What the data-binding compiler generates for fragment_my_books_background_preview: the preview draws
 * viewModel.settingLiveData (app:myBooksBackgroundSetting="@{viewModel.settingLiveData}").
 */
public final class MyBooksBackgroundPreviewBindingImpl extends MyBooksBackgroundPreviewBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Puts the view with id previewView in slot 1 of the mapped bindings array.
        sViewsWithIds.put(R.id.previewView, 1);
    }

    /** 0x1 viewModel.settingLiveData, 0x2 viewModel, 0x4 everything (first pass). */
    private long mDirtyFlags = -1;

    public MyBooksBackgroundPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private MyBooksBackgroundPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one observed local field, slot 0, for the settingLiveData registration.
        super(bindingComponent, root, 1, (MyBooksBackgroundPreviewView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        // Tags root with this binding so the library can find it again from the view.
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x4 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        if (BR.viewModel == variableId) {
            setViewModel((PreviewViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PreviewViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Schedules a pass so the preview follows the new model's LiveData.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 with BR._all counts, which is how a change of the observed LiveData is
        // reported. Returning true makes the base request a rebind.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x7 takes any of the three bits, so a new view model (0x2), a new LiveData value
        // (0x1) and the first pass (0x4) all run the same re-read.
        if ((dirtyFlags & 0x7L) != 0) {
            MutableLiveData<MyBooksBackgroundSetting> liveData = mViewModel == null ? null : mViewModel.getSettingLiveData();
            // Registering on every pass moves the observer when the view model or its LiveData
            // changes; a null argument drops the old observer.
            updateLiveDataRegistration(0, liveData);
            previewView.setMyBooksBackgroundSetting(liveData == null ? null : liveData.getValue());
        }
    }
}
