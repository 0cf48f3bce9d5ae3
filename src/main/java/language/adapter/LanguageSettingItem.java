/*
 * Groupie list item that renders one language-setting row. It holds a UI model and a listener, and
 * bind pushes both into the data-binding object and evaluates them at once. initializeViewBinding
 * attaches the binding to the row view inflated from the layout that getLayout returns.
 */
package language.adapter;

import android.view.View;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import app.databinding.LanguageSettingBinding;

import app.ui.languagesettings.LanguageSettingViewModelContract;

import kotlin.jvm.internal.Intrinsics;

import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.ui.language_settings.model.LanguageSettingUiModel;

import app.settings.proto.ChapterInfo;

public final class LanguageSettingItem extends com.xwray.groupie.viewbinding.BindableItem<LanguageSettingBinding> {
    public final LanguageSettingListener listener;
    public final LanguageSettingUiModel uiModel;

    @Override
    public final int getLayout() {
        return R.layout.item_language_setting_row;
    }

    public LanguageSettingItem(LanguageSettingUiModel uiModel, LanguageSettingViewModelContract listener) {
        super();
        // Rejects null arguments at construction and names the parameter in the exception, so a
        // bad item fails here rather than later, when it is bound.
        Intrinsics.checkNotNullParameter(uiModel, "uiModel");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.uiModel = uiModel;
        this.listener = listener;
    }

    @Override
    public final void bind(LanguageSettingBinding binding, int position) {
        LanguageSettingBinding viewBinding = binding;
        viewBinding.setUiModel(uiModel);
        viewBinding.setListener(listener);
        // Evaluates the new model and listener now rather than on the next frame, so a recycled
        // row does not briefly show the previous item's values.
        viewBinding.executePendingBindings();
    }

    @Override
    public final LanguageSettingBinding initializeViewBinding(View view) {
        int bindingFlags = LanguageSettingBinding.bindingFlags;
        LanguageSettingBinding binding = LanguageSettingBinding.bind(view);
        return binding;
    }

    public interface LanguageSettingListener {
        void onLanguageSelected(ChapterInfo.Request request);
    }
}
