package language.adapter;

import android.view.View;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.g_2;

import app.databinding.LanguageSettingBinding;

import app.ui.languagesettings.LanguageSettingViewModelContract;

import de.j_2;

import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.ui.language_settings.model.LanguageSettingUiModel;

import proto.ChapterInfo;

/**
 * List row for one language choice, binding its UI model and selection listener into the row
 * layout.
 */
public final class LanguageSettingItem extends f9.a_2 {
    public final LanguageSettingListener listener;
    public final LanguageSettingUiModel uiModel;

    @Override
    public final int e() {
        return R.layout.item_language_setting_row;
    }

    public LanguageSettingItem(LanguageSettingUiModel uiModel, LanguageSettingViewModelContract listener) {
        super();
        // Both arguments are checked for null at construction, so the binding never receives a
        // null model or listener.
        j_2.f(uiModel, "uiModel");
        j_2.f(listener, "listener");
        this.uiModel = uiModel;
        this.listener = listener;
    }

    /**
     * Sets model and listener and then calls s, so the row shows the new values at once and not on
     * the next frame.
     */
    @Override
    public final void f(f2.a_2 binding, int position) {
        LanguageSettingBinding viewBinding = (LanguageSettingBinding) binding;
        viewBinding.setUiModel(uiModel);
        viewBinding.setListener(listener);
        viewBinding.s();
    }

    /**
     * Wraps an already inflated row view in its binding; the view must come from the same layout
     * that e returns.
     */
    @Override
    public final f2.a_2 h(View view) {
        int bindingFlags = LanguageSettingBinding.bindingFlags;
        DataBinderMapperImpl mapper = g_2.a;
        LanguageSettingBinding binding = (LanguageSettingBinding) ViewDataBinding.j(R.layout.item_language_setting_row, view, null);
        return binding;
    }

    /**
     * Called with the request tied to the language the user picked.
     */
    public interface LanguageSettingListener {
        void onLanguageSelected(ChapterInfo.Request request);
    }
}
