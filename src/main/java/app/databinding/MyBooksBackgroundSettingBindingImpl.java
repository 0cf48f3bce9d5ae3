/*
 * Drives the five background rows from the view model's settingLiveData and writes a tapped row's
 * background back into it. The rows array and SETTINGS pair row i with background i. The loop in
 * executeBindings therefore gives each row its label, picture and selection listener on the first
 * pass, and its checked state whenever the model, the LiveData or its value changes. Setting the
 * LiveData from a row's listener notifies the registered observer, which sets bit 0x1 and leads to
 * another pass that rechecks every row against the new value.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.library.baseAdapters.BR;
import androidx.lifecycle.MutableLiveData;

import app.background.SettingViewModel;
import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.data.setting.entity.MyBooksBackgroundSetting;
import jp.co.talvaza.activity.ui.my_books_background_setting.MyBooksBackgroundPreviewView;
import jp.co.talvaza.activity.ui.my_books_background_setting.MyBooksBackgroundSettingRowView;

/**
 * What the data-binding compiler generates for fragment_my_books_background_setting: each row shows its background's
 * label and picture, is checked when it is viewModel.settingLiveData's value, and a tap writes its background back
 * into settingLiveData (two-way binding over selectedChanged).
 */
public final class MyBooksBackgroundSettingBindingImpl extends MyBooksBackgroundSettingBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 8 follow the constructor's parameter order; slot 0 is the root view, whose
        // tag is cleared.
        sViewsWithIds.put(R.id.previewContainer, 1);
        sViewsWithIds.put(R.id.defaultRow, 2);
        sViewsWithIds.put(R.id.naturalRow, 3);
        sViewsWithIds.put(R.id.brownRow, 4);
        sViewsWithIds.put(R.id.darkRow, 5);
        sViewsWithIds.put(R.id.flatRow, 6);
        sViewsWithIds.put(R.id.bookshelfContent, 7);
        sViewsWithIds.put(R.id.preview, 8);
    }

    /** The rows in layout order, and the background each stands for. */
    private final MyBooksBackgroundSettingRowView[] rows;
    /**
     * Must stay index-aligned with rows: rows[2] is brownRow and pairs with SETTINGS[2], BROWN.
     * Reordering one without the other labels and checks the wrong row.
     */
    private static final MyBooksBackgroundSetting[] SETTINGS = {
            MyBooksBackgroundSetting.DEFAULT, MyBooksBackgroundSetting.NATURAL, MyBooksBackgroundSetting.BROWN,
            MyBooksBackgroundSetting.DARK, MyBooksBackgroundSetting.FLAT};

    /** 0x1 viewModel.settingLiveData, 0x2 viewModel, 0x4 everything (first pass). */
    private long mDirtyFlags = -1;

    public MyBooksBackgroundSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        // Maps nine views, slot 0 plus the eight ids above, into the array the private constructor
        // casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private MyBooksBackgroundSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one observed local field, slot 0, for the settingLiveData registration.
        super(bindingComponent, root, 1, (LinearLayout) bindings[1], (MyBooksBackgroundSettingRowView) bindings[2],
                (MyBooksBackgroundSettingRowView) bindings[3], (MyBooksBackgroundSettingRowView) bindings[4],
                (MyBooksBackgroundSettingRowView) bindings[5], (MyBooksBackgroundSettingRowView) bindings[6],
                (FrameLayout) bindings[7], (MyBooksBackgroundPreviewView) bindings[8]);
        // Built only after super has stored the row fields, which are not set before the super
        // constructor returns.
        rows = new MyBooksBackgroundSettingRowView[]{defaultRow, naturalRow, brownRow, darkRow, flatRow};
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** The inverse side of focusedMyBooksBackgroundSetting="@={viewModel.settingLiveData}" on [row]. */
    private InverseBindingListener selectedChanged(MyBooksBackgroundSettingRowView row) {
        return new InverseBindingListener() {
            @Override
            public void onChange() {
                // Reads the background the row now holds and writes it into the LiveData. With no
                // view model or no LiveData, the tap is dropped.
                MyBooksBackgroundSetting value = MyBooksBackgroundSettingRowView.selectedSetting(row);
                SettingViewModel viewModel = mViewModel;
                MutableLiveData<MyBooksBackgroundSetting> liveData = viewModel == null ? null : viewModel.getSettingLiveData();
                if (liveData != null) {
                    // Writing here triggers the observer registered in executeBindings, so all
                    // rows are rechecked on the next pass.
                    liveData.setValue(value);
                }
            }
        };
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the all-ones starting flags with 0x4 so the first pass sets labels,
            // pictures and listeners.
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
            setViewModel((SettingViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SettingViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Schedules a pass that moves the LiveData registration to the new model and rechecks the
        // rows.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 with BR._all counts, which is how a LiveData change is reported; returning
        // true makes the base request a rebind.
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
        // Stays null when no relevant bit is set, or when the LiveData or its value is null, and
        // then no row's checked state is touched.
        MyBooksBackgroundSetting focused = null;
        if ((dirtyFlags & 0x7L) != 0) {
            MutableLiveData<MyBooksBackgroundSetting> liveData = mViewModel == null ? null : mViewModel.getSettingLiveData();
            // Registering on every pass moves the observer to the current model's LiveData; null
            // drops it.
            updateLiveDataRegistration(0, liveData);
            if (liveData != null) {
                focused = liveData.getValue();
            }
        }
        // The context for strings and drawables comes from the root view.
        Context context = getRoot().getContext();
        for (int i = 0; i < rows.length; i++) {
            // Label, picture and selection listener are set only on the first pass (0x4), since
            // they depend on the fixed SETTINGS table and not on the model. A later setViewModel
            // with flags 0x2 skips them.
            if ((dirtyFlags & 0x4L) != 0) {
                rows[i].setShelfLabel(context.getString(SETTINGS[i].getLabel()));
                rows[i].setShelfImage(AppCompatResources.getDrawable(context, SETTINGS[i].getEvenBackgroundImage()));
                // The listener built here looks up mViewModel at tap time, so it keeps working
                // after the view model is replaced.
                MyBooksBackgroundSettingRowView.bindOnSelectedChanged(rows[i], selectedChanged(rows[i]));
            }
            // Example: settingLiveData holds DARK. Each row i gets bindChecked(row, DARK,
            // SETTINGS[i]), so darkRow is the one row passed DARK both as the focused value and as
            // its own setting.
            if ((dirtyFlags & 0x7L) != 0 && focused != null) {
                MyBooksBackgroundSettingRowView.bindChecked(rows[i], focused, SETTINGS[i]);
            }
        }
    }
}
