/*
 * Binds one language row: a FrameLayout root, a name TextView and a radio button. The ui model
 * supplies a name resource and a selected flag, which executeBindings copies into the text and the
 * radio button. The listener is not pushed to any view; it is read only when the root's click
 * callback calls onItemClick, which reports the model's language to it. Root click wiring happens
 * on each full invalidate, the first one in the constructor.
 */
package app.databinding;

import android.view.View;
import androidx.databinding.library.baseAdapters.BR;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.ui.language_settings.model.LanguageSettingUiModel;
import language.adapter.LanguageSettingItem;
import listeners.PositionClickListener;

public final class LanguageItemBinding extends LanguageSettingBinding implements PositionClickListener.PositionClickCallback {
    /**
     * Dirty bits: 0x1 ui model, 0x2 listener, 0x4 full invalidate.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout rootLayout;

    @Override
    public final boolean onFieldChange(int index, Object arg1, int sourceId) {
        return false;
    }


    @Override
    public final void setListener(LanguageSettingItem.LanguageSettingListener listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }


    @Override
    public final void setUiModel(LanguageSettingUiModel uiModel) {
        this.uiModel = uiModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }


    @Override
    public final void onItemClick(int position) {

        LanguageSettingUiModel model = uiModel;

        LanguageSettingItem.LanguageSettingListener listener = this.listener;

        if (listener != null && model != null) {

            // The position argument is unused, and a row with no listener or model ignores the
            // click.
            listener.onLanguageSelected(model.getLanguage());
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults are used when the model is null: resource id 0 and not selected.
        int uiModelLanguageName = 0;
        boolean isSelectedUiModel = false;
        LanguageSettingUiModel model = uiModel;
        // Bits 0x1 and 0x4 refresh the text and the check state, so a listener change alone (0x2)
        // skips both.
        if ((dirtyFlags & 0x5L) != 0) {


            if (model != null) {
                uiModelLanguageName = model.getLanguageName();
                isSelectedUiModel = model.getItemSelected();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {


            // This is the int overload, so the model's value is a string resource id rather than
            // text.
            this.languageNameView.setText(uiModelLanguageName);

            CompoundButton button = this.radioButton;
            // setChecked runs only when the state differs, so an unchanged row leaves the button
            // alone.
            if (button.isChecked() != isSelectedUiModel) {
                button.setChecked(isSelectedUiModel);
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {


            this.rootLayout.setOnClickListener(mCallback3);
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

    public LanguageItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three views and no id table: the root at 0, the name view at 1 and the radio button at
        // 2, as the private constructor casts them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private LanguageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (MaterialRadioButton) bindings[2]);
        this.languageNameView.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.radioButton.setTag(null);

        root.setTag(R.id.dataBinding, this);
        // Assigned before invalidateAll, so the scheduled rebind has a callback to attach.
        mCallback3 = new PositionClickListener(this, 1);
        invalidateAll();
    }


    public final PositionClickListener mCallback3;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // BR.listener and BR.model route to the two setters, and any other id returns false.
        if (BR.listener == variableId) {
            setListener((LanguageSettingItem.LanguageSettingListener) variable);
        } else if (BR.model == variableId) {
            setUiModel((LanguageSettingUiModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
