package app.settings2;

import jp.co.talvaza.activity.data.setting.entity.MyBooksBackgroundSetting;

import qd.w_2;

/**
 * Persists and reads the background setting for the book list.
 */
public interface MyBooksBackgroundSettingStore {
    w_2 save(MyBooksBackgroundSetting value);

    Object fetch();
}
