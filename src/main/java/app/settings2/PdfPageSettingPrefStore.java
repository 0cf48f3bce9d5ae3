package app.settings2;

import jp.co.talvaza.activity.data.setting.entity.PdfPageSetting;
import jp.co.talvaza.activity.data.setting.entity.PdfPageSettingPref;

import qd.w_2;

import store.ObjectStorage;

/**
 * Stores the PDF page setting through an ObjectStorage, passing each call straight through.
 */
public final class PdfPageSettingPrefStore implements PdfPageSettingStore {
    public final ObjectStorage<PdfPageSetting> pref;

    public PdfPageSettingPrefStore(PdfPageSettingPref pref) {
        this.pref = pref;
    }

    @Override
    public final w_2 save(PdfPageSetting value) {
        pref.save(value);
        return w_2.a;
    }

    @Override
    public final Object fetch() {
        return pref.fetch();
    }
}
