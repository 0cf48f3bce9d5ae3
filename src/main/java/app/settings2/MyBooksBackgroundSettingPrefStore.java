/*
 * Implements MyBooksBackgroundSettingStore by passing both calls to one ObjectStorage, the
 * MyBooksBackgroundSettingPref given at construction; save always returns Unit.INSTANCE.
 */
package app.settings2;

import jp.co.talvaza.activity.data.setting.entity.MyBooksBackgroundSetting;
import jp.co.talvaza.activity.data.setting.entity.MyBooksBackgroundSettingPref;

import kotlin.Unit;

import store.ObjectStorage;

public final class MyBooksBackgroundSettingPrefStore implements MyBooksBackgroundSettingStore {
    public final ObjectStorage<MyBooksBackgroundSetting> pref;

    public MyBooksBackgroundSettingPrefStore(MyBooksBackgroundSettingPref pref) {
        this.pref = pref;
    }

    @Override
    public final Unit save(MyBooksBackgroundSetting value) {
        pref.save(value);
        return Unit.INSTANCE;
    }

    @Override
    public final Object fetch() {
        // Whatever the storage returns is handed back unchanged, typed only as Object.
        return pref.fetch();
    }
}
