/*
 * Binds the login loading screen: the loading text shows login_loading_message formatted with an
 * Integer from a LiveData that the model exposes. setModel marks bit 0x2, a change in that
 * LiveData marks 0x1 through onFieldChange, and invalidateAll marks 0x4. executeBindings clears
 * the flags under lock, and because its single mask 0x7 covers all three bits it rebuilds the text
 * on any of them.
 */
package app.databinding;

import android.util.SparseIntArray;
import androidx.databinding.library.baseAdapters.BR;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import adapters.TextBindingAdapters;
import app.login.LoginLoadingViewModel;
import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.pdf_reader.ui.BallScaleMultipleIndicator;

public final class LoginLoadingBinding extends LayoutBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The indicator has an id but no binding tag, so it is stored by id at slot 2.
        sViewsWithIds.put(R.id.loading_indicator, 2);
    }

    @NonNull
    public final TextView loadingText;

    public long dirtyFlags = -1L;

    public LoginLoadingBinding(@NonNull DataBindingComponent pBindingComponent, @NonNull View pRoot) {
        // There are three slots: 0 the root layout, 1 the loading text and 2 the indicator.
        this(pBindingComponent, pRoot, mapBindings(pBindingComponent, pRoot, 3, null, sViewsWithIds));
    }

    private LoginLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0]);
        // only the type of the indicator is checked, it is not bound
        BallScaleMultipleIndicator indicator = (BallScaleMultipleIndicator) bindings[2];
        // Clearing these tags removes the markers that located the views during mapping.
        this.rootLayout.setTag(null);
        this.loadingText = (TextView) bindings[1];
        loadingText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the LiveData registered in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeModelData((LiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelData(LiveData<Integer> pModelData, int fieldId) {
        // field id 0 stands for a change of the whole object
        if (fieldId == 0) {

            synchronized (this) {
                dirtyFlags |= 0x1L;
            }

            return true;
        }

        return false;
    }

    @Override
    public final void setModel(@Nullable LoginLoadingViewModel pModel) {
        this.mModel = pModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Property id 23 is reported to listeners before one rebind is scheduled.
        notifyPropertyChanged(23);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoginLoadingViewModel model = mModel;

        long dirtyFlagsAndmModel = dirtyFlags & 0x7L;
        LiveData<Integer> viewModelDataLazyGetValueGet = null;
        Integer viewModelDataLazyGet = null;
        String androidStringLoginLoadingMessageViewModelDataLazyGetToStringJpCoTalvazaActivityR = null;

        if (dirtyFlagsAndmModel != 0) {
                if (model != null) {
                    // The LiveData is the model's dataLazy value, cast; a null model leaves it
                    // null.
                    viewModelDataLazyGetValueGet = (LiveData<Integer>) model.dataLazy.getValue();
                }
            // This runs even with null, so a LiveData observed before stops being observed when
            // the model or its data goes away.
            updateLiveDataRegistration(0, viewModelDataLazyGetValueGet);
                if (viewModelDataLazyGetValueGet != null) {
                    viewModelDataLazyGet = viewModelDataLazyGetValueGet.getValue();
                }

                // For example, data holding 3 passes the Integer 3 to the format; without a model
                // or data the argument is null.
                androidStringLoginLoadingMessageViewModelDataLazyGetToStringJpCoTalvazaActivityR = loadingText.getResources().getString(R.string.login_loading_message, viewModelDataLazyGet);
        }
        // This uses the same mask as above, so the text is set exactly when it was rebuilt.
        if (dirtyFlagsAndmModel != 0) {
            TextBindingAdapters.setTextValue(this.loadingText, androidStringLoginLoadingMessageViewModelDataLazyGetToStringJpCoTalvazaActivityR);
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
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than BR.loadingModel is refused and reported as not handled.
        if (BR.loadingModel == variableId) {
            setModel((LoginLoadingViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
