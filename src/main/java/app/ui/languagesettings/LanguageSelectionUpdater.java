/*
 * Rebuilds languageList each time q runs so that only the entry whose language is the selected
 * request is flagged; q does not use its argument.
 */
package app.ui.languagesettings;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.e0_2;

import chapter.ChapterInfo;

import de.l_2;

import java.util.ArrayList;
import java.util.List;

import jp.co.talvaza.activity.ui.language_settings.model.LanguageSettingUiModel;

import qd.w_2;

import rd.n_2;

public final class LanguageSelectionUpdater extends l_2 implements ce.l_2 {
    public final e0_2 languageList;
    public final LiveData selectedLanguage;

    public LanguageSelectionUpdater(e0_2 languageList, LiveData selectedLanguage) {
        super(1);
        this.languageList = languageList;
        this.selectedLanguage = selectedLanguage;
    }

    @Override
    public final Object q(Object obj) {
        e0_2 mediatorLiveData = this.languageList;
        List<LanguageSettingUiModel> list = (List<LanguageSettingUiModel>) mediatorLiveData.d();
        ChapterInfo.Request request = (ChapterInfo.Request) this.selectedLanguage.d();
        // Both reads must be non-null; otherwise q writes nothing and languageList is not touched.
        if (list != null && request != null) {
            ArrayList arrayList = new ArrayList(n_2.c0(list, 10));
            for (LanguageSettingUiModel languageSettingUiModel : list) {
                // Builds new models instead of changing the old ones, and the flag compares by
                // reference: with entries A and B and request B, the new list marks only B.
                arrayList.add(new LanguageSettingUiModel(languageSettingUiModel.getLanguage(), languageSettingUiModel.getLanguage() == request));
            }
            mediatorLiveData.l(arrayList);
        }
        return w_2.a;
    }
}
