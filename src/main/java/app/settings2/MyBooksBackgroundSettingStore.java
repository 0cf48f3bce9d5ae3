/*
 * Save and fetch contract for a MyBooksBackgroundSetting value; fetch is typed as Object.
 */
package app.settings2;

import jp.co.talvaza.activity.data.setting.entity.MyBooksBackgroundSetting;

import kotlin.Unit;

public interface MyBooksBackgroundSettingStore {
    Unit save(MyBooksBackgroundSetting value);

    Object fetch();
}
