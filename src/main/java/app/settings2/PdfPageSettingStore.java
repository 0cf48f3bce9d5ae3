package app.settings2;

import jp.co.talvaza.activity.data.setting.entity.PdfPageSetting;

import qd.w_2;

/**
 * Persists and reads the PDF page setting.
 */
public interface PdfPageSettingStore {
    w_2 save(PdfPageSetting value);

    Object fetch();
}
