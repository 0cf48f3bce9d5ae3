/*
 * Implements PdfPageSettingStore by forwarding save and fetch to the PdfPageSettingPref it wraps,
 * held as an ObjectStorage of PdfPageSetting; save always returns Unit.INSTANCE.
 */
package app.settings2;

import jp.co.talvaza.activity.data.setting.entity.PdfPageSetting;
import jp.co.talvaza.activity.data.setting.entity.PdfPageSettingPref;

import kotlin.Unit;

import store.ObjectStorage;

public final class PdfPageSettingPrefStore implements PdfPageSettingStore {
    public final ObjectStorage<PdfPageSetting> pref;

    public PdfPageSettingPrefStore(PdfPageSettingPref pref) {
        this.pref = pref;
    }

    @Override
    public final Unit save(PdfPageSetting value) {
        pref.save(value);
        return Unit.INSTANCE;
    }

    @Override
    public final Object fetch() {
        return pref.fetch();
    }
}
