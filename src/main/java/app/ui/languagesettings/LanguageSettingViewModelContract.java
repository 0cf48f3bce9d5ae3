/*
 * Language screen view model surface: a LiveData list of language models, plus the item callbacks
 * inherited from LanguageSettingListener.
 */
package app.ui.languagesettings;

import androidx.lifecycle.LiveData;

import java.util.List;

import jp.co.talvaza.activity.ui.language_settings.model.LanguageSettingUiModel;

import language.adapter.LanguageSettingItem;

public interface LanguageSettingViewModelContract extends LanguageSettingItem.LanguageSettingListener {
    LiveData<List<LanguageSettingUiModel>> getLanguageSettings();
}
