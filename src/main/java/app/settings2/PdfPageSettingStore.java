/*
 * Save and fetch contract for a PdfPageSetting, with fetch returning Object.
 */
package app.settings2;

import jp.co.talvaza.activity.data.setting.entity.PdfPageSetting;

import kotlin.Unit;

public interface PdfPageSettingStore {
    Unit save(PdfPageSetting value);

    Object fetch();
}
